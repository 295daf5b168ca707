/*
 * Checks that the org type bill's status comes from its show parameter. An existing pk opens as
 * AUDIT or VIEW depending on the stored record, and a parameter set to VIEW without a pk opens as
 * VIEW. A new bill starts as ADDNEW and turns to VIEW once saved.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.OperationStatus;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class BillStatusControlPluginTest extends HostTestSupport {

    @Test
    void billStatusFollowsTheParameterPkAndStatus() {
        assertEquals(BillOperationStatus.AUDIT, openBill("haos_adminorgtype", 1L).getBillStatus());
        assertEquals(BillOperationStatus.VIEW, openBill("haos_adminorgtype", 4L).getBillStatus());
        // No pk is set here, so only the parameter's own status decides the result.
        BaseShowParameter viewing = with(new BaseShowParameter(), "haos_adminorgtype");
        viewing.setStatus(OperationStatus.VIEW);
        assertEquals(BillOperationStatus.VIEW, FormView.open(viewing).getBillStatus());

        FormView view = openBill("haos_adminorgtype", null);
        assertEquals(BillOperationStatus.ADDNEW, view.getBillStatus());
        view.doOperation("save");
        assertEquals(BillOperationStatus.VIEW, view.getBillStatus());
        assertEquals(OperationStatus.VIEW, view.getStatus());
    }
}
