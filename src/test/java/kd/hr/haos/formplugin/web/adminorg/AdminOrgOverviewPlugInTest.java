/*
 * Opens the org overview page for the group and for the company, checking the name, the
 * establishment date, counts of sub companies and sub departments, the company info panel's
 * visibility, the view status and the embedded leader name.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.bill.OperationStatus;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgOverviewPlugInTest extends HostTestSupport {

    @Test
    void showsTheOrgAndCountsItsSubCompaniesAndSubDepartments() {
        FormView group = open("haos_adminorgoverview", "orgId", String.valueOf(GROUP));

        assertEquals("集团总部", text(group, "lblname"));
        assertEquals("2001-05-01", text(group, "lblestablishmentdate"));
        // The group has one direct child of kind 1020 and one of kind 1040, as the service helper
        // test also shows.
        assertEquals("1", text(group, "lblsubcompanynum"));
        assertEquals("1", text(group, "lblsubdeptnum"));
        assertTrue(group.getVisibility().get("companyinfopanel"));
        // null means the page never set this panel's visibility at all, unlike an explicit false.
        assertNull(group.getVisibility().get("flexpanelap4"));
        assertEquals(OperationStatus.VIEW, group.getStatus());

        FormView company = open("haos_adminorgoverview", "orgId", String.valueOf(COMPANY));
        assertEquals("华东公司", text(company, "lblname"));
        assertEquals("0", text(company, "lblsubcompanynum"));
        // The company has no company children and two department children.
        assertEquals("2", text(company, "lblsubdeptnum"));
        assertFalse(company.getVisibility().get("companyinfopanel"));
        assertEquals("张三", text(company, "respLeaderName0"));
    }
}
