/*
 * When a new employee strategy record is created, sets its administrative org from the org id the
 * page was opened with.
 */
package kd.hr.haos.formplugin.web.stratgy;

import java.util.EventObject;

import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

/**
 * 员工业务管理关系策略页面插件
 */
public class EmpManageStratgyRpPlugin extends HRDynamicFormBasePlugin {

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // 新建的策略属于打开页面时传入的行政组织
        String orgId = (String) this.getView().getFormShowParameter().getCustomParam("currentObjectPKId");
        // The param must hold a numeric string; if it is missing, Long.valueOf throws
        // NumberFormatException.
        this.getModel().setValue("adminorg", Long.valueOf(orgId));
    }
}
