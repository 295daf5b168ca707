/*
 * Opens the org related info page and checks the labels, the direct and all sub org counts, the
 * embedded leader inset and the panel it goes into, the panels hidden by org kind, and the flow
 * inset opened from the down image. A second test picks another org from the org list and expects
 * the related page to reopen for it, closing the original.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.FormShowParameter;
import kd.bos.host.FormView;
import kd.bos.list.ListShowParameter;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgRelateInfoPlugInTest extends HostTestSupport {

    private static FormView openRelateInfo(long orgId) {
        // Every open passes the org id and entity type "1010" as custom params.
        return open("haos_adminorgrelateinfo", "currentObjectPKId", String.valueOf(orgId), "hbss_entitytype_id", "1010");
    }

    @Test
    void showsTheOrgWithItsSubOrgCountsLeaderPageTypePanelsAndChangeFlow() {
        FormView company = openRelateInfo(COMPANY);

        assertEquals("华东公司", text(company, "lblname"));
        assertEquals("A01", text(company, "lblnumber"));
        assertEquals("2005-03-01", text(company, "lblestablishmentdate"));
        assertEquals("公司", text(company, "lbltype"));
        // HR and FINANCE are the direct children; counting all descendants adds RECRUIT, giving 3.
        assertEquals("2", text(company, "lbldirectsuborgnum"));
        assertEquals("3", text(company, "lblallsuborgnum"));
        // The leader inset is the first form shown when the page opens, placed in the right panel
        // of part one.
        FormShowParameter leader = company.getShownForms().get(0);
        assertEquals("haos_adminorgleaderinset", leader.getFormId());
        assertEquals("flexpanelpartoneright", leader.getOpenStyle().getTargetKey());
        assertEquals("张三", text(lastChild(company), "respLeaderName0"));
        // false means the page hid this panel; null below means its visibility was never set.
        assertFalse(company.getVisibility().get("haos_adminorgplanpanel"));
        assertNull(company.getVisibility().get("haos_yearlycheckpanel"));
        company.click("imgdown");
        // Clicking the down image shows the flow inset as the second form, in the second part
        // panel.
        FormShowParameter flow = company.getShownForms().get(1);
        assertEquals("haos_adminorgflowinset", flow.getFormId());
        assertEquals("flexpanelsecondpart", flow.getOpenStyle().getTargetKey());

        FormView dept = openRelateInfo(FINANCE);
        // For a department the yearly check and import events panels are hidden as well.
        assertFalse(dept.getVisibility().get("haos_yearlycheckpanel"));
        assertFalse(dept.getVisibility().get("haos_importeventspanel"));
        assertFalse(dept.getVisibility().get("haos_yearlycheck"));
    }

    @Test
    void choosingAnotherOrgReopensTheRelatedPageForIt() {
        FormView view = openRelateInfo(COMPANY);

        view.click("lblotherorg");
        // Clicking the other-org label opens an org list as the latest child.
        FormView pick = lastChild(view);
        assertEquals("haos_adminorg", ((ListShowParameter) pick.getFormShowParameter()).getBillFormId());
        ListSelectedRowCollection selected = new ListSelectedRowCollection();
        selected.add(new ListSelectedRow(FINANCE));
        // Returning the selection and then closing the picker leads to the reopen: the related
        // page is shown again for FINANCE with the same entity type param, and the original view
        // is closed.
        pick.returnDataToParent(selected);
        pick.close();

        assertEquals("财务部", text(lastChild(view), "lblname"));
        assertEquals("1010", lastChild(view).getFormShowParameter().getCustomParam("hbss_entitytype_id"));
        assertTrue(view.isClosed());
    }
}
