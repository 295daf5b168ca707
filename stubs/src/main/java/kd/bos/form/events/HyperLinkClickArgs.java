// Stand-in for the host API: a click on a list cell's link.
package kd.bos.form.events;

import java.util.EventObject;

public class HyperLinkClickArgs extends EventObject {

    private final String fieldName;
    private boolean cancel;

    public HyperLinkClickArgs(Object source, String fieldName) {
        super(source);
        this.fieldName = fieldName;
    }

    public HyperLinkClickArgs getHyperLinkClickEvent() {
        return this;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
