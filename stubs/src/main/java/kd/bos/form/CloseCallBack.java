// Stand-in for the host API: names the plugin (by class) and action that hear a child form close.
package kd.bos.form;

public class CloseCallBack {

    private final String className;
    private final String actionId;

    public CloseCallBack(Object plugin, String actionId) {
        this.className = plugin.getClass().getName();
        this.actionId = actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getActionId() {
        return actionId;
    }
}
