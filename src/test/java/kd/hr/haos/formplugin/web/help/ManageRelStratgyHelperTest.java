/*
 * Tests the helper that finds the orgs a management relation strategy can inherit from, using the
 * fixture chain GROUP above COMPANY above FINANCE. It also tests the panel the helper builds for
 * the strategy list.
 */
package kd.hr.haos.formplugin.web.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.haos.formplugin.web.HostTestSupport;

class ManageRelStratgyHelperTest extends HostTestSupport {

    @Test
    void inheritableOrgsAreTheParentCompanyAndGroup() {
        // The map is keyed by the strings 0, 1 and 2; GROUP has nothing above it, so every slot is
        // empty.
        Map<String, DynamicObject> group = ManageRelStratgyHelper.getCanInheritedOrg(GROUP);
        assertNull(group.get("0"));
        assertNull(group.get("1"));
        assertNull(group.get("2"));
        // For COMPANY, slots 0 and 2 hold GROUP and slot 1 is empty. For FINANCE, slots 0 and 1
        // hold COMPANY and slot 2 holds GROUP.
        Map<String, DynamicObject> company = ManageRelStratgyHelper.getCanInheritedOrg(COMPANY);
        assertEquals(GROUP, company.get("0").getLong("id"));
        assertNull(company.get("1"));
        assertEquals(GROUP, company.get("2").getLong("id"));
        Map<String, DynamicObject> finance = ManageRelStratgyHelper.getCanInheritedOrg(FINANCE);
        assertEquals(COMPANY, finance.get("0").getLong("id"));
        assertEquals(COMPANY, finance.get("1").getLong("id"));
        assertEquals(GROUP, finance.get("2").getLong("id"));
    }

    @Test
    void withSelfTheOrgFillsItsOwnSlot() {
        // With self included the org itself can fill a slot. GROUP fills 0 and 2, COMPANY fills 1
        // and FINANCE fills 0, while the remaining slots keep their inherited orgs.
        Map<String, DynamicObject> group = ManageRelStratgyHelper.getCanInheritedOrgWithSelf(GROUP);
        assertEquals(GROUP, group.get("0").getLong("id"));
        assertNull(group.get("1"));
        assertEquals(GROUP, group.get("2").getLong("id"));
        Map<String, DynamicObject> company = ManageRelStratgyHelper.getCanInheritedOrgWithSelf(COMPANY);
        assertEquals(COMPANY, company.get("1").getLong("id"));
        assertEquals(GROUP, company.get("2").getLong("id"));
        Map<String, DynamicObject> finance = ManageRelStratgyHelper.getCanInheritedOrgWithSelf(FINANCE);
        assertEquals(FINANCE, finance.get("0").getLong("id"));
        assertEquals(COMPANY, finance.get("1").getLong("id"));
        assertEquals(GROUP, finance.get("2").getLong("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void strategyListPanelHasOneEntryPanelWithItsLabels() {
        // createControl turns the panel into a map; its items hold one entry panel, whose own
        // items are the labels in order.
        Map<String, Object> panel = ManageRelStratgyHelper.createStratgyListPanelAp(1L).createControl();

        List<Map<String, Object>> entries = (List<Map<String, Object>>) panel.get("items");
        assertEquals(1, entries.size());
        List<Map<String, Object>> labels = (List<Map<String, Object>>) entries.get(0).get("items");
        assertEquals("全部领域", labels.get(0).get("name"));
        assertEquals("全部员工", labels.get(1).get("name"));
        assertEquals("华东HR业务单元", labels.get(2).get("name"));
    }
}
