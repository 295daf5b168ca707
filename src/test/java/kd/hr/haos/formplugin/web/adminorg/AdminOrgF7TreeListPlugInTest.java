/*
 * Checks the admin org F7 tree list: the root node, the rows for the whole tree and for a clicked
 * node with its subtree, and that a granted but disabled org is never listed. The second test
 * removes grants to check which orgs make up the tree and that the permission filter and permitted
 * org ids are kept in the page cache once computed.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgF7TreeListPlugInTest extends HostTestSupport {

    @Test
    void listsPermittedEnabledOrgsOfTheClickedNodeAndItsSubtree() {
        // RD is granted too, but disabled
        DataStore.load("{\"perm_orggrant\":[{\"user\":1,\"org\":300}]}");
        FormView view = openList("haos_adminorgf7");

        // The root node's id is the group id as text.
        assertEquals("100000", view.getTreeModel().getRoot().getId());
        assertEquals("集团总部", view.getTreeModel().getRoot().getText());
        List<Long> all = Arrays.asList(GROUP, COMPANY, FINANCE, HR, RECRUIT);
        // The list comparison depends on order, so rows must come back in this id order.
        assertEquals(all, ids(view.getRows()));

        // Clicking a node limits rows to that org and its descendants, e.g. HR gives HR and
        // RECRUIT, while the group gives every permitted org.
        view.clickNode(String.valueOf(HR));
        assertEquals(Arrays.asList(HR, RECRUIT), ids(view.getRows()));
        view.clickNode(String.valueOf(COMPANY));
        assertEquals(Arrays.asList(COMPANY, FINANCE, HR, RECRUIT), ids(view.getRows()));
        view.clickNode(String.valueOf(GROUP));
        assertEquals(all, ids(view.getRows()));
    }

    @Test
    void theTreeHoldsThePermittedOrgsAndThePermissionsAreCachedInThePage() {
        // Dropping the grants on the company and HR leaves FINANCE and RECRUIT permitted with no
        // permitted parent above them.
        DataStore.rows("perm_orggrant").removeIf(g -> g.getLong("org") == COMPANY || g.getLong("org") == HR);
        FormView view = openList("haos_adminorgf7");
        AdminOrgF7TreeListPlugIn plugin = plugin(view, AdminOrgF7TreeListPlugIn.class);
        List<Long> permitted = Arrays.asList(GROUP, FINANCE, RECRUIT);

        // the orgs below an org left out hang on the root
        assertEquals(Arrays.asList(FINANCE, RECRUIT), treeIds(view));
        // After opening, the page cache holds both the filter and the permitted ids under these
        // keys.
        assertNotNull(view.get("permfilter"));
        assertNotNull(view.get("permorgids"));
        QFilter filter = plugin.getPermFilter();
        assertEquals(permitted, ids(DataStore.select("haos_adminorg", new QFilter[] {filter}, null)));
        assertEquals(permitted, plugin.getPermOrgs());

        // Removing every grant after opening changes nothing, since both results are read back
        // from the page cache rather than queried again.
        DataStore.rows("perm_orggrant").clear();
        QFilter cached = plugin.getPermFilter();
        assertEquals(permitted, ids(DataStore.select("haos_adminorg", new QFilter[] {cached}, null)));
        assertEquals(permitted, plugin.getPermOrgs());
    }
}
