/*
 * Tips form plugin that fills six labels with localized text before data binding, so the text is
 * in place when the form first shows. lbl_1 states the priority order of strategy types and that
 * the newest one wins when scopes overlap; lbl_2 to lbl_6 describe five numbered cases of how the
 * managing business unit is chosen.
 */
package kd.hr.haos.formplugin.web.stratgy;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.control.Label;
import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;

public class EmpStratgyTipsPlugin extends HRDynamicFormBasePlugin{
	@Override
    public void beforeBindData(EventObject e) {
        super.beforeBindData(e);
        
        Label lbl_1 = this.getView().getControl("lbl_1");
        
        Label lbl_2 = this.getView().getControl("lbl_2");
        Label lbl_3 = this.getView().getControl("lbl_3");
        Label lbl_4 = this.getView().getControl("lbl_4");
        Label lbl_5 = this.getView().getControl("lbl_5");
        Label lbl_6 = this.getView().getControl("lbl_6");
        
        // Each loadKDString call takes the default text, a resource id unique within this plugin
        // and the resource project name, and returns the text for the current language.
        lbl_1.setText(ResManager.loadKDString("业务管理关系策略的优先级为：特例策略 ＞ 员工业务管理关系策略 = 自定义策略 ＞ 默认组织管理策略，相同优先级内当策略管理的范围重合时，会按照创建时间取最新的。","EmpStratgyTipsPlugin_0","hrmp-haos-formplugin"));
        lbl_2.setText(ResManager.loadKDString("情况1：未设置员工业务管理关系策略，以默认管理业务单元取值","EmpStratgyTipsPlugin_1","hrmp-haos-formplugin"));
        lbl_3.setText(ResManager.loadKDString("情况2：设置自定义策略，以自定义策略的管理业务单元优先取值","EmpStratgyTipsPlugin_2","hrmp-haos-formplugin"));
        lbl_4.setText(ResManager.loadKDString("情况3：员工业务管理关系策略设置为与某行政组织保持一致，未设置特例策略，以员工业务管理关系策略的管理业务单元优先取值","EmpStratgyTipsPlugin_3","hrmp-haos-formplugin"));
        lbl_5.setText(ResManager.loadKDString("情况4：员工业务管理关系策略设置为与某行政组织保持一致，该组织设置了特例策略，则以特例策略的管理业务单元优先取值，其次是员工业务管理关系策略的管理业务单元，最后为默认管理业务单元","EmpStratgyTipsPlugin_4","hrmp-haos-formplugin"));
        lbl_6.setText(ResManager.loadKDString("情况5：相同优先级范围内，策略管理的范围重合时，会按照创建时间最新取值","EmpStratgyTipsPlugin_5","hrmp-haos-formplugin"));
    }
}
