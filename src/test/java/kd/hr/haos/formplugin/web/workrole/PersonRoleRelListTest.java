/*
 * Adds a second role, with relation row 4, to COMPANY and opens the person role relation list for
 * COMPANY. It then checks the row order and which enddate cells are blanked.
 */
package kd.hr.haos.formplugin.web.workrole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class PersonRoleRelListTest extends HostTestSupport {

    @Test
    void listsPersonsInChargeOfTheOrgMainFirst() {
        DataStore.load("{\"hbss_workroles\":[{\"id\":13,\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":" + COMPANY
                + "},\"roletype\":{\"entity\":\"hbss_roletype\",\"id\":1020}}],"
                + "\"haos_personrolerel\":[{\"id\":4,\"person\":{\"entity\":\"hbss_person\",\"id\":3},"
                + "\"role\":{\"entity\":\"hbss_workroles\",\"id\":13},\"index\":0}]}");
        // The stored relations are reversed, so the expected order 1, 2, 3 has to come from the
        // list itself and not from insertion order.
        Collections.reverse(DataStore.rows("haos_personrolerel"));
        FormView view = openList("haos_personrolerellist", "currentObjectPKId", String.valueOf(COMPANY));

        assertEquals(Arrays.asList(1L, 2L, 3L), ids(view.getRows()));
        // Rows 0 and 2 show an empty enddate, while row 1 shows its stored value unchanged.
        assertEquals("", view.getCells().get(0).get("enddate"));
        assertEquals("", view.getCells().get(2).get("enddate"));
        assertNotEquals("", view.getCells().get(1).get("enddate"));
        assertEquals(view.getRows().get(1).get("enddate"), view.getCells().get(1).get("enddate"));
    }
}
