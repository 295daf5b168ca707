/*
 * Builds the role reporting relation edit model with the haos position page, the change list and
 * the position related info page.
 */
package kd.hr.haos.business.service.reportrelation;

import kd.hrmp.hbos.common.model.RoleReportRelEditModel;

/**
 * 汇报关系服务
 */
public class ReportRelationServiceHelper {

    /**
     * 负责人编辑模型，与 ReportRelationList 的列表模型一致
     */
    public static RoleReportRelEditModel getReportRelEditModel() {
        RoleReportRelEditModel model = new RoleReportRelEditModel();
        model.setPositionPageEntity("haos_position");
        model.setReportRelChangeList("haos_reportrelred");
        model.setPositionRelateNumber("haos_positionrelateinfo");
        return model;
    }
}
