// Stand-in for the host API: an image's design metadata.
package kd.bos.metadata.form.control;

import kd.bos.form.control.Control;
import kd.bos.form.control.Image;
import kd.bos.metadata.form.ControlAp;

public class ImageAp extends ControlAp {

    public void setRadius(String radius) {
        put("radius", radius);
    }

    @Override
    protected Control newControl() {
        return new Image();
    }
}
