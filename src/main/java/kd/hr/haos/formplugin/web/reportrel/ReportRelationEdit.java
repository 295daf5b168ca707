/*
 * Edit plugin that keeps the inherited report-relation editing behavior and supplies its edit
 * model by returning the one built by ReportRelationServiceHelper.getReportRelEditModel().
 */
package kd.hr.haos.formplugin.web.reportrel;

import kd.hr.haos.business.service.reportrelation.ReportRelationServiceHelper;
import kd.hrmp.hbos.common.model.RoleReportRelEditModel;

/**
 * 负责人编辑插件
 * 
 *
 */
@SuppressWarnings("unchecked")
public class ReportRelationEdit extends kd.hrmp.hbos.formplugin.web.reportrel.ReportRelationEdit {
	
	@Override
	protected RoleReportRelEditModel getRoleReportReLEditInfo() {
		return ReportRelationServiceHelper.getReportRelEditModel();
	};
	
}
