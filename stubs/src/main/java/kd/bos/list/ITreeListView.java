// Stand-in for the host API: the tree of a tree list.
package kd.bos.list;

import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.form.control.TreeView;

public interface ITreeListView {

    TreeView getTreeView();

    ITreeModel getTreeModel();

    void refresh();
}
