// Stand-in for the host API (HR platform): the base of admin-org tree lists: the tree's root and a node click's filter.
package kd.hr.hbp.formplugin.web;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.host.DataStore;
import kd.bos.list.ITreeListView;
import kd.bos.list.events.BuildTreeListFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.model.HRFilterFieldInfo;
import kd.hr.hbp.formplugin.web.util.HRCommonFilterTool;

/**
 * The tree's entity is set by the subclass or given by the layout (custom param "treeEntity"); the root is the top
 * admin org, and the tree holds the orgs below it. The list shows the rows of the node last clicked (all rows for the root), within the user's orgs.
 */
public class HRAdminOrgTreeList extends HRDataBaseList {

    private String entityName;
    private boolean inCludeChild = true;

    @Override
    public void initialize() {
        super.initialize();
        DynamicObject rootRow = getRootDynamicObject();
        TreeNode root = new TreeNode(null, String.valueOf(getRootId()), rootRow == null ? null : rootRow.getString("name"));
        if (getEntityName() != null) {
            addChildren(root);
        }
        getTreeModel().setRoot(root);
    }

    /** The tree's nodes below a node: the rows of the tree's entity whose parent is that org. */
    private void addChildren(TreeNode node) {
        for (DynamicObject row : DataStore.select(getEntityName(), new QFilter[] {new QFilter("parent", "=", node.getId())},
                "longnumber")) {
            TreeNode child = new TreeNode(node.getId(), row.getString("adminorg.id"), row.getString("adminorg.name"));
            node.addChild(child);
            addChildren(child);
        }
    }

    @Override
    public void setFilter(SetFilterEvent e) {
        super.setFilter(e);
        HRFilterFieldInfo filterFieldInfo = getHRFilterFieldInfo();
        if (filterFieldInfo != null) {
            e.getQFilters().add(HRCommonFilterTool.assembleQFilterInfo(filterFieldInfo));
        }
        if (!isShowUnUsing()) {
            e.getQFilters().add(new QFilter("enable", "=", "1"));
        }
        String nodeId = getTreeModel().getCurrentNodeId();
        if (nodeId != null) {
            e.getQFilters().add(buildNodeClickFilter(new BuildTreeListFilterEvent(this, nodeId)));
        }
    }

    /** The top admin org: the one without a parent. */
    protected long getRootId() {
        return DataStore.rows("haos_adminorg").stream().filter(r -> r.get("parent") == null)
                .mapToLong(r -> r.getLong("id")).findFirst().orElse(0L);
    }

    protected DynamicObject getRootDynamicObject() {
        return null;
    }

    protected QFilter buildNodeClickFilter(BuildTreeListFilterEvent e) {
        return null;
    }

    protected HRFilterFieldInfo getHRFilterFieldInfo() {
        return null;
    }

    protected boolean isShowUnUsing() {
        return true;
    }

    public ITreeModel getTreeModel() {
        return ((ITreeListView) getView()).getTreeModel();
    }

    public String getEntityName() {
        return entityName != null ? entityName : (String) getView().getFormShowParameter().getCustomParam("treeEntity");
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setInCludeChild(boolean inCludeChild) {
        this.inCludeChild = inCludeChild;
    }
}
