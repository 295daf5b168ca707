/*
 * Checks that the admin org card filter keeps only positions of orgs the user is permitted, and
 * none once the permission item grants are gone. The added position 1002 belongs to RD and must be
 * filtered out.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgCardCustomFilterTest extends HostTestSupport {

    @Test
    void cardShowsRowsOfPermittedOrgsOnlyWithThePermissionItem() {
        DataStore.load("{\"haos_position\":[{\"id\":1002,\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":300}}]}");

        assertEquals(Arrays.asList(1000L, 1001L), ids(positions()));

        // With every item grant removed, the filter must match no rows rather than all of them.
        DataStore.rows("perm_itemgrant").clear();
        assertTrue(positions().isEmpty());
    }

    private static List<DynamicObject> positions() {
        // The filter is applied straight to a data store select, with no page opened.
        QFilter filter = new AdminOrgCardCustomFilter().getCustomFilter();
        return DataStore.select("haos_position", new QFilter[] {filter}, "id");
    }
}
