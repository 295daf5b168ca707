/*
 * Checks the role F7 tree list. Its tree is rooted at GROUP, and clicking a node lists the enabled
 * roles of that node and of the nodes below it.
 */
package kd.hr.haos.formplugin.web.workrole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.entity.tree.TreeNode;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class WorkRolesF7TreeListTest extends HostTestSupport {

    @Test
    void nodeClickListsTheEnabledRolesOfTheSubtree() {
        // Role 13 sits under FINANCE with enable "0", so its absence from both lists shows that
        // disabled roles are left out.
        DataStore.load("{\"hbss_workroles\":[{\"id\":13,\"enable\":\"0\",\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":"
                + FINANCE + "}}]}");
        FormView view = openList("haos_workrolef7");

        TreeNode root = view.getTreeModel().getRoot();
        assertEquals(String.valueOf(GROUP), root.getId());
        assertEquals("集团总部", root.getText());
        view.clickNode(String.valueOf(COMPANY));
        assertEquals(Arrays.asList(10L, 11L, 12L), ids(view.getRows()));
        view.clickNode(String.valueOf(FINANCE));
        assertEquals(Collections.singletonList(12L), ids(view.getRows()));
    }
}
