/*
 * List plugin that keeps the inherited report-relation list behavior and gives it a model that
 * names the haos entities to use for the position page, the report-relation change list and the
 * position relate info.
 */
package kd.hr.haos.formplugin.web.reportrel;

import kd.hrmp.hbos.common.model.RoleReportRelListModel;

/**
 * 负责人列表插件
 * 
 *
 */
public class ReportRelationList extends kd.hrmp.hbos.formplugin.web.reportrel.ReportRelationList{
	@Override
	protected RoleReportRelListModel getRoleReportRelListInfo() {
		RoleReportRelListModel roleReportRelListModel = new RoleReportRelListModel();
		roleReportRelListModel.setPositionPageEntity("haos_position");
		roleReportRelListModel.setReportRelChangeList("haos_reportrelred");
		roleReportRelListModel.setPositionRelateNumber("haos_positionrelateinfo");
		return roleReportRelListModel;
	}
	
}
