// Stand-in for the host API: a label's design metadata.
package kd.bos.metadata.form.control;

import kd.bos.form.control.Control;
import kd.bos.form.control.Label;
import kd.bos.metadata.form.ControlAp;

public class LabelAp extends ControlAp {

    public void setFontSize(int fontSize) {
        put("fontSize", fontSize);
    }

    @Override
    protected Control newControl() {
        Label label = new Label();
        label.setText(getName());
        return label;
    }
}
