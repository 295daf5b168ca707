// Stand-in for the host API (HR platform): the base of admin-org tree lists: the tree's root and a node click's filter.
package kd.hr.hbp.formplugin.web;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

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
 * admin org, and the tree holds the orgs below it that getPermOrgs() returns (all when null), leaving out disabled
 * orgs when the custom param "chkshowdisable" is false and departments when "chkshowdept" is false; the children of
 * an org left out hang on the node above. The list shows the rows of the node last clicked (all rows for the root),
 * within getPermFilter().
 */
public class HRAdminOrgTreeList extends HRDataBaseList {

    private String entityName;
    private boolean inCludeChild = true;

    @Override
    public void initializeTree(EventObject e) {
        DynamicObject rootRow = getRootDynamicObject();
        TreeNode root = new TreeNode(null, String.valueOf(getRootId()), rootRow == null ? null : rootRow.getString("name"));
        if (getEntityName() != null) {
            addChildren(root, root.getId(), getPermOrgs(), getView().getFormShowParameter().getCustomParams());
        }
        getTreeModel().setRoot(root);
    }

    /** The tree's nodes below an org: the rows of the tree's entity whose parent is that org. */
    private void addChildren(TreeNode node, String parentId, List<Long> permOrgs, Map<String, Object> params) {
        for (DynamicObject row : DataStore.select(getEntityName(), new QFilter[] {new QFilter("parent", "=", parentId)},
                "longnumber")) {
            boolean shown = (permOrgs == null || permOrgs.contains(row.getLong("adminorg.id")))
                    && !(Boolean.FALSE.equals(params.get("chkshowdisable")) && "0".equals(row.getString("adminorg.enable")))
                    && !(Boolean.FALSE.equals(params.get("chkshowdept"))
                            && "1040".equals(row.getString("adminorg.adminorgtype.adminorgtypest.id")));
            TreeNode child = node;
            if (shown) {
                child = new TreeNode(node.getId(), row.getString("adminorg.id"), row.getString("adminorg.name"));
                node.addChild(child);
            }
            addChildren(child, row.getString("adminorg.id"), permOrgs, params);
        }
    }

    @Override
    public void setFilter(SetFilterEvent e) {
        super.setFilter(e);
        HRFilterFieldInfo filterFieldInfo = getHRFilterFieldInfo();
        if (filterFieldInfo != null) {
            e.getQFilters().add(HRCommonFilterTool.assembleQFilterInfo(filterFieldInfo));
        }
        QFilter permFilter = getPermFilter();
        if (permFilter != null) {
            e.getQFilters().add(permFilter);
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

    public QFilter getPermFilter() {
        return null;
    }

    public List<Long> getPermOrgs() {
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
