// Stand-in for the host API: hears a tree node being checked or unchecked.
package kd.bos.form.control.events;

public interface TreeNodeCheckListener {

    void treeNodeCheck(TreeNodeCheckEvent e);
}
