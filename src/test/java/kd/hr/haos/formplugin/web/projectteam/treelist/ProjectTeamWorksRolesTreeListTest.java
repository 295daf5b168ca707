/*
 * Checks the project team work roles tree list. Clicking a team lists the roles of that team and
 * of its sub-teams whose org type is 1020_S, and clicking the root lists the roles of all such
 * teams.
 */
package kd.hr.haos.formplugin.web.projectteam.treelist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class ProjectTeamWorksRolesTreeListTest extends HostTestSupport {

    @Test
    void nodeClickListsRolesOfTheTeamAndItsSubTeams() {
        // Teams are placed by structlongnumber paths, where T1!T2 sits under T1. Team 503 is under
        // T1 too but has the other org type, which is why role 23 never shows.
        DataStore.load("{\"haos_orgtype\":[{\"id\":1,\"number\":\"1020_S\"},{\"id\":2,\"number\":\"1010_S\"}],"
                + "\"haos_adminorg\":[" + team(501, 1) + "," + team(502, 1) + "," + team(503, 2) + "," + team(504, 1) + "],"
                + "\"haos_projteamstruct\":[" + struct(501, "T1") + "," + struct(502, "T1!T2") + "," + struct(503, "T1!T3") + ","
                + struct(504, "T4") + "],"
                + "\"hbss_workroles\":[" + role(21, 501) + "," + role(22, 502) + "," + role(23, 503) + "," + role(24, 504) + "]}");
        FormView view = openList("haos_projteamworkroles");

        view.clickNode("501");
        assertEquals(Arrays.asList(21L, 22L), ids(view.getRows()));
        view.clickNode(view.getTreeModel().getRoot().getId());
        assertEquals(Arrays.asList(21L, 22L, 24L), ids(view.getRows()));
    }

    private static String team(long id, long orgType) {
        return "{\"id\":" + id + ",\"name\":\"团队" + id + "\",\"enable\":\"1\",\"orgtype\":{\"entity\":\"haos_orgtype\",\"id\":" + orgType + "}}";
    }

    private static String struct(long team, String longNumber) {
        return "{\"id\":" + team + ",\"projteam\":{\"entity\":\"haos_adminorg\",\"id\":" + team + "},\"structlongnumber\":\"" + longNumber + "\"}";
    }

    private static String role(long id, long team) {
        return "{\"id\":" + id + ",\"enable\":\"1\",\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":" + team + "}}";
    }
}
