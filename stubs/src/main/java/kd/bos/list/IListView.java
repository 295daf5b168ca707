// Stand-in for the host API: a list's view.
package kd.bos.list;

import kd.bos.form.IFormView;

public interface IListView extends IFormView {

    Object getFocusRowPkId();

    ITreeListView getTreeListView();

    void refresh();
}
