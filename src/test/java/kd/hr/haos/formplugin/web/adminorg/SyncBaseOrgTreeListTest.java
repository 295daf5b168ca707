/*
 * Tests the org sync tree form, which receives its tree as a JSON-serialised TreeNode in the
 * treeNodes param. Checking a node also checks its ancestors and its children, while unchecking
 * clears the node and its children but not its ancestors. OK returns the checked ids joined by
 * commas and closes; OK with nothing checked shows only a message, and cancel closes.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.TreeView;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class SyncBaseOrgTreeListTest extends HostTestSupport {

    // 1 -> 2 -> (3, 4); 1 -> 5
    private static FormView openTree() {
        // The first constructor argument is the parent id and matches the node that each child is
        // added to.
        TreeNode root = new TreeNode(null, "1", "集团");
        TreeNode company = new TreeNode("1", "2", "公司");
        root.addChild(company);
        root.addChild(new TreeNode("1", "5", "研发部"));
        company.addChild(new TreeNode("2", "3", "财务部"));
        company.addChild(new TreeNode("2", "4", "人力资源部"));
        return open("haos_syncbaseorgtree", "treeNodes", SerializationUtils.toJsonString(root));
    }

    private static List<String> checked(TreeView tree) {
        // Sorted so that the assertions do not depend on the order in which the tree state keeps
        // ids.
        return tree.getTreeState().getCheckedNodeIds().stream().sorted().collect(Collectors.toList());
    }

    @Test
    void checkingANodeChecksItsAncestorsAndChildrenAndOkReturnsTheIds() {
        FormView view = openTree();
        TreeView tree = view.getControl("treeviewap");

        // Checking leaf 3 also checks 2 and 1, but not its sibling 4.
        tree.checkNode("3", true);
        assertEquals(Arrays.asList("1", "2", "3"), checked(tree));
        tree.checkNode("2", true);
        tree.checkNode("5", true);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), checked(tree));
        // Unchecking 2 clears it and its children 3 and 4, but leaves 1 and 5 checked.
        tree.checkNode("2", false);
        assertEquals(Arrays.asList("1", "5"), checked(tree));

        view.click("btnok");
        // The return data is a comma-joined id string in no fixed order, hence the split and sort.
        assertEquals(Arrays.asList("1", "5"), Arrays.stream(((String) view.getReturnData()).split(",")).sorted()
                .collect(Collectors.toList()));
        assertTrue(view.isClosed());
    }

    @Test
    void theDeepestNodeOfSixteenLevelsCanBeChecked() {
        // Builds one chain of 17 nodes, 0 at the root down to 16. Checking 16 must leave all 17
        // checked, so the upward walk has to reach every level.
        TreeNode root = new TreeNode(null, "0", "0");
        TreeNode node = root;
        for (int i = 1; i <= 16; i++) {
            TreeNode child = new TreeNode(String.valueOf(i - 1), String.valueOf(i), String.valueOf(i));
            node.addChild(child);
            node = child;
        }
        FormView view = open("haos_syncbaseorgtree", "treeNodes", SerializationUtils.toJsonString(root));
        TreeView tree = view.getControl("treeviewap");

        tree.checkNode("16", true);
        assertEquals(17, checked(tree).size());
    }

    @Test
    void okWithNothingCheckedShowsAnErrorAndCancelCloses() {
        FormView view = openTree();

        view.click("btnok");
        assertEquals(Arrays.asList("请选择要同步的组织"), view.getMessages());
        assertNull(view.getReturnData());
        assertFalse(view.isClosed());

        view.click("btncancel");
        assertTrue(view.isClosed());
    }
}
