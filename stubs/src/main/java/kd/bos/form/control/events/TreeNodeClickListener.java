// Stand-in for the host API: hears clicks on tree nodes.
package kd.bos.form.control.events;

public interface TreeNodeClickListener {
}
