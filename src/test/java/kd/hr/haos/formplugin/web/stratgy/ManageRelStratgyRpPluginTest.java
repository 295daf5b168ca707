/*
 * Drives the relation strategy page, which is opened with an org id in the currentObjectPKId
 * custom parameter and shows an employee strategy page as its first child form. The donothing
 * operation puts both into edit status. The donothing_save operation stores the child's fields in
 * the haos_empmanagestratgy record and returns the page to VIEW. The bar_cancle toolbar item also
 * returns the page to VIEW.
 */
package kd.hr.haos.formplugin.web.stratgy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class ManageRelStratgyRpPluginTest extends HostTestSupport {

    @Test
    void showsTheDefaultStrategyAndSavesThroughTheEmployeeStrategyPage() {
        // COMPANY goes in as a string. The page is expected to find an existing strategy for it,
        // so the child gets pkId "1" and AUDIT status.
        FormView view = open("haos_managerelstratgy_rp", "currentObjectPKId", String.valueOf(COMPANY));

        assertEquals("1", view.getModel().getValue("stratgytype"));
        // Reference fields come back as rows, so their ids are read through getLong("id"). The
        // inherited org is expected to be GROUP.
        assertEquals(1L, ((DynamicObject) view.getModel().getValue("hrbu")).getLong("id"));
        assertEquals(GROUP, ((DynamicObject) view.getModel().getValue("inheritedorg")).getLong("id"));
        assertEquals(OperationStatus.VIEW, view.getStatus());
        BaseShowParameter child = (BaseShowParameter) view.getShownForms().get(0);
        assertEquals("haos_empmanagestratgy_rp", child.getFormId());
        assertEquals("empstratgypanel", child.getOpenStyle().getTargetKey());
        assertEquals("1", child.getPkId());
        assertEquals(BillOperationStatus.AUDIT, child.getBillStatus());

        view.doOperation("donothing");
        assertEquals(OperationStatus.EDIT, view.getStatus());
        assertEquals(BillOperationStatus.EDIT, ((BaseShowParameter) lastChild(view).getFormShowParameter()).getBillStatus());
        lastChild(view).getModel().setValue("name", "新策略");
        view.doOperation("donothing_save");
        assertEquals(Collections.singletonList("保存: 保存成功"), view.getMessages());
        // The save goes to record 1, the same id that the child page was opened with.
        assertEquals("新策略", DataStore.find("haos_empmanagestratgy", 1L).getString("name"));
        assertEquals(OperationStatus.VIEW, view.getStatus());

        view.doOperation("donothing");
        view.itemClick("toolbarap", "bar_cancle");
        assertEquals(OperationStatus.VIEW, view.getStatus());
    }

    @Test
    void aNewEmployeeStrategyIsSavedForTheOrg() {
        FormView view = open("haos_managerelstratgy_rp", "currentObjectPKId", String.valueOf(HR));
        // Opened with HR, the child has no pkId, so the save below has to create a record.
        assertEquals(null, ((BaseShowParameter) view.getShownForms().get(0)).getPkId());

        view.doOperation("donothing");
        lastChild(view).getModel().setValue("name", "人力策略");
        view.doOperation("donothing_save");

        FormView reopened = open("haos_managerelstratgy_rp", "currentObjectPKId", String.valueOf(HR));
        Object pkId = ((BaseShowParameter) reopened.getShownForms().get(0)).getPkId();
        // The reopened child's pkId is a String, so it is parsed to find the record that the first
        // page created.
        assertEquals("人力策略", DataStore.find("haos_empmanagestratgy", Long.valueOf((String) pkId)).getString("name"));
    }

    @Test
    void tipsOpensTheTipsDialog() {
        FormView view = open("haos_managerelstratgy_rp", "currentObjectPKId", String.valueOf(COMPANY));

        view.click("tips");
        // The dialog is at index 1 because the embedded strategy page took index 0 when the page
        // opened.
        FormShowParameter tips = view.getShownForms().get(1);
        assertEquals("haos_empstratgy_tips", tips.getFormId());
        assertEquals(ShowType.Modal, tips.getOpenStyle().getShowType());
        assertFalse(tips.isShowTitle());
    }
}
