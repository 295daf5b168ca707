/*
 * Verifies that the detail bill's status maps from its stored status field: A gives VIEW, B gives
 * SUBMIT, C gives AUDIT and D gives ADDNEW. It also checks how saveandnew, save and copy move the
 * bill status and the operation status.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.OperationStatus;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class BillStatusContorlsPluginTest extends HostTestSupport {

    @Test
    void billStatusFollowsTheStatusFieldAndTheOperations() {
        DataStore.load("{\"haos_adminorgdetail\":[{\"id\":1,\"status\":\"A\"},{\"id\":2,\"status\":\"B\"},"
                + "{\"id\":3,\"status\":\"C\"},{\"id\":4,\"status\":\"D\"}]}");

        assertEquals(BillOperationStatus.VIEW, openBill("haos_adminorgdetail", 1L).getBillStatus());
        assertEquals(BillOperationStatus.SUBMIT, openBill("haos_adminorgdetail", 2L).getBillStatus());
        assertEquals(BillOperationStatus.AUDIT, openBill("haos_adminorgdetail", 3L).getBillStatus());
        FormView view = openBill("haos_adminorgdetail", 4L);
        assertEquals(BillOperationStatus.ADDNEW, view.getBillStatus());

        // saveandnew leaves the form in ADDNEW, ready for the next record.
        view.doOperation("saveandnew");
        assertEquals(BillOperationStatus.ADDNEW, view.getBillStatus());
        // save binds the data again, so the bill status follows the status saved
        view.setValue("status", "A");
        view.doOperation("save");
        assertEquals(BillOperationStatus.VIEW, view.getBillStatus());
        assertEquals(OperationStatus.VIEW, view.getStatus());
        // copy yields a new, unsaved record, so both statuses return to ADDNEW even though the
        // source was saved with status A.
        view.doOperation("copy");
        assertEquals(BillOperationStatus.ADDNEW, view.getBillStatus());
        assertEquals(OperationStatus.ADDNEW, view.getStatus());
    }
}
