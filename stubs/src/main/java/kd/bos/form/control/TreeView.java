// Stand-in for the host API: a tree control: its nodes, their check state, the focused and expanded nodes.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.events.TreeNodeCheckEvent;
import kd.bos.form.control.events.TreeNodeCheckListener;
import kd.bos.form.control.events.TreeNodeClickListener;
import kd.bos.host.FormView;

public class TreeView extends Control {

    private final List<TreeNode> nodes = new ArrayList<>();
    private final TreeState treeState = new TreeState();
    private final List<String> expandedNodeIds = new ArrayList<>();
    private final List<TreeNodeCheckListener> checkListeners = new ArrayList<>();
    private TreeNode focusedNode;

    public void addNode(TreeNode node) {
        nodes.add(node);
    }

    public List<TreeNode> getNodes() {
        return nodes;
    }

    /**
     * In this stub the listener is dropped, so it never hears a node click, while the host's tree
     * keeps each listener it is given and calls it when a node is clicked.
     */
    public void addTreeNodeClickListener(TreeNodeClickListener listener) {
    }

    public void addTreeNodeCheckListener(TreeNodeCheckListener listener) {
        checkListeners.add(listener);
    }

    public TreeState getTreeState() {
        return treeState;
    }

    /** Checks the nodes and everything below them. */
    public void checkNodes(List<TreeNode> treeNodes) {
        for (TreeNode node : treeNodes) {
            treeState.checked.add(node.getId());
            if (node.getChildren() != null) {
                checkNodes(node.getChildren());
            }
        }
    }

    public void checkNodesWithoutChild(List<TreeNode> treeNodes) {
        treeNodes.forEach(node -> treeState.checked.add(node.getId()));
    }

    public void uncheckNode(String nodeId) {
        treeState.checked.remove(nodeId);
    }

    public void uncheckNodes(List<String> nodeIds) {
        treeState.checked.removeAll(nodeIds);
    }

    public void focusNode(TreeNode node) {
        focusedNode = node;
    }

    public TreeNode getFocusedNode() {
        return focusedNode;
    }

    public void queryTreeNodeChildren(String parentId, String nodeId) {
        expandedNodeIds.add(nodeId);
    }

    public List<String> getExpandedNodeIds() {
        return expandedNodeIds;
    }

    /** A click on a node, as the client sends it; on a tree list the list shows that node's rows. */
    public void treeNodeClick(String parentId, String nodeId) {
        expandedNodeIds.add(nodeId);
        if (getView() instanceof FormView) {
            ((FormView) getView()).clickNode(nodeId);
        }
    }

    /** The person checks or unchecks a node; the listeners hear it after the client's own change. */
    public void checkNode(String nodeId, boolean checked) {
        if (checked) {
            treeState.checked.add(nodeId);
        } else {
            treeState.checked.remove(nodeId);
        }
        TreeNodeCheckEvent event = new TreeNodeCheckEvent(this, nodeId, checked);
        checkListeners.forEach(listener -> listener.treeNodeCheck(event));
    }

    public static class TreeState {
        private final Set<String> checked = new LinkedHashSet<>();

        public List<String> getCheckedNodeIds() {
            return new ArrayList<>(checked);
        }

        public List<Map<String, Object>> getCheckedNodes() {
            return checked.stream().map(id -> java.util.Collections.<String, Object>singletonMap("id", id))
                    .collect(Collectors.toList());
        }
    }
}
