// Stand-in for the host API: a tree list's tree: its root and the node last clicked.
package kd.bos.entity.datamodel;

import kd.bos.entity.tree.TreeNode;

public interface ITreeModel {

    TreeNode getRoot();

    void setRoot(TreeNode root);

    String getCurrentNodeId();

    void setCurrentNodeId(String nodeId);
}
