// Stand-in for the host API: a control of a form, found by its key; it keeps who listens to its clicks.
package kd.bos.form.control;

import java.util.LinkedHashSet;
import java.util.Set;

import kd.bos.form.IFormView;
import kd.bos.form.control.events.ClickListener;

public class Control {

    private String key;
    private IFormView view;
    private final Set<ClickListener> clickListeners = new LinkedHashSet<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    public Set<ClickListener> getClickListeners() {
        return clickListeners;
    }
}
