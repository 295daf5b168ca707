// Stand-in for the host API: a control's design metadata: its properties, the metadata map sent to the client, and the control built from it.
package kd.bos.metadata.form;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.control.Control;

public abstract class ControlAp {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    public String getKey() {
        return (String) properties.get("key");
    }

    public void setKey(String key) {
        put("key", key);
    }

    public void setId(String id) {
        put("id", id);
    }

    public String getName() {
        return (String) properties.get("name");
    }

    public void setName(LocaleString name) {
        put("name", name.getLocaleValue());
    }

    public void setWidth(LocaleString width) {
        put("width", width.getLocaleValue());
    }

    public void setHeight(LocaleString height) {
        put("height", height.getLocaleValue());
    }

    public void setStyle(Style style) {
        put("style", style);
    }

    /** Sets a design property by its name in the metadata map. */
    public void put(String name, Object value) {
        properties.put(name, value);
    }

    public Map<String, Object> createControl() {
        Map<String, Object> control = new LinkedHashMap<>(properties);
        control.put("type", getClass().getSimpleName().replace("Ap", ""));
        return control;
    }

    public Control buildRuntimeControl() {
        Control control = newControl();
        control.setKey(getKey());
        return control;
    }

    protected abstract Control newControl();
}
