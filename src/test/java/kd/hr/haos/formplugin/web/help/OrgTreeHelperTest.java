/*
 * Checks two ways of moving the admin org F7 tree to RECRUIT. Both must focus that node and expand
 * every ancestor on its path.
 */
package kd.hr.haos.formplugin.web.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.form.control.TreeView;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class OrgTreeHelperTest extends HostTestSupport {

    @Test
    void searchFocusesTheOrgAndExpandsItsParents() {
        FormView view = openList("haos_adminorgf7");
        TreeView tree = view.getTreeView();

        // The id is passed as a string, along with the view twice and the field key. The focused
        // node must be 201 under parent 200, with 100000, COMPANY and 200 expanded.
        OrgTreeHelper.searchTreeNode(String.valueOf(RECRUIT), view, view, "adminorg");
        assertEquals("201", tree.getFocusedNode().getId());
        assertEquals("200", tree.getFocusedNode().getParentid());
        assertTrue(tree.getExpandedNodeIds().containsAll(Arrays.asList("100000", String.valueOf(COMPANY), "200")));
    }

    @Test
    void locateFocusesTheOrgAndExpandsItsParents() {
        TreeView tree = openList("haos_adminorgf7").getTreeView();

        OrgTreeHelper.locateTreeNodeWithParent(String.valueOf(RECRUIT), tree);
        assertEquals("招聘组", tree.getFocusedNode().getText());
        assertTrue(tree.getExpandedNodeIds().containsAll(Arrays.asList("100000", String.valueOf(COMPANY), "200")));
    }
}
