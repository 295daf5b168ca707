/*
 * Checks the org lookups against the sample data: children by parent, descendants by long number,
 * children of a kind, and the upward company and kind searches. An extra org is loaded with a long
 * number that only shares text with the company's. Results are compared as sorted id lists, so
 * query order does not matter.
 */
package kd.hr.haos.business.service;

import static kd.hr.haos.business.service.AdminOrgBusinesServiceHelper.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.DataStore;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgBusinesServiceHelperTest extends HostTestSupport {

    @Test
    void subOrgsAreFoundByParentAndByLongNumber() {
        // an org whose long number only starts with the company's one
        DataStore.load("{\"haos_adminorg\":[{\"id\":400,\"name\":\"A010\",\"parent\":{\"entity\":\"haos_adminorg\",\"id\":100000},"
                + "\"adminorgtype\":{\"entity\":\"haos_adminorgtype\",\"id\":4}}],"
                + "\"haos_adminstruct\":[{\"id\":7,\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":400},\"longnumber\":\"A!A010\"}]}");
        // The child lookups take org ids as strings, so the long constant is passed as its decimal
        // text.
        String company = String.valueOf(COMPANY);

        // Org 400 is absent: its long number begins with the company's but not with the company's
        // long number followed by "!".
        assertEquals(Arrays.asList(HR, RECRUIT, FINANCE), sorted(getAllSubDeptDynamicObjectArray(company)));
        // RECRUIT lies deeper than one level, so the direct child query leaves it out.
        assertEquals(Arrays.asList(HR, FINANCE), sorted(getSubDeptDynamicObjectArray(company)));
        assertEquals(Arrays.asList(COMPANY), sorted(getSubCompanyDynamicObjectArray(String.valueOf(GROUP), "1020")));
        // Org 400 is loaded with the group as parent and is expected among the group's children of
        // kind 1040.
        assertEquals(Arrays.asList(RD, 400L), sorted(getSubCompanyDynamicObjectArray(String.valueOf(GROUP), "1040")));
        // An org with no structure row gives an empty array.
        assertEquals(0, getAllSubDeptDynamicObjectArray("999").length);
    }

    @Test
    void companyAndTypeAreFoundUpwards() {
        assertEquals(GROUP, getCompanyByAdminOrgId(RECRUIT, true).getLong("id"));
        assertEquals(COMPANY, getCompanyByAdminOrgId(RECRUIT, false).getLong("id"));
        // RD has no company above it, so the company-or-group search falls back to the group,
        // while the company-only search below gets null.
        assertEquals(GROUP, getCompanyByAdminOrgId(RD, false).getLong("id"));
        assertEquals(COMPANY, getOnlyCompanyByAdminOrgId(FINANCE).getLong("id"));
        assertNull(getOnlyCompanyByAdminOrgId(RD));
        assertEquals(1040L, getAdminOrgTypeById(FINANCE));
        assertEquals(1020L, getAdminOrgTypeById(COMPANY));
        // An unknown org gives null, not an exception.
        assertNull(getAdminOrgTypeById(999L));
    }

    private static List<Long> sorted(DynamicObject[] rows) {
        List<Long> ids = ids(Arrays.asList(rows));
        // A null comparator sorts the Long ids in natural order.
        ids.sort(null);
        return ids;
    }
}
