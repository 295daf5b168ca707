// Stand-in for the host API (HR platform): the builders of the HR controls' design metadata.
package kd.hr.hbp.common.control;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.metadata.form.ControlAp;

public final class HRControlAp {

    private HRControlAp() {
    }

    /** Each setter puts one design property of the control and returns the builder. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, T>, T extends ControlAp> {

        protected final T control;

        protected Builder(T control, String key) {
            this.control = control;
            control.setKey(key);
            control.setId(key);
        }

        protected B put(String name, Object value) {
            control.put(name, value);
            return (B) this;
        }

        public B setWidth(LocaleString width) {
            control.setWidth(width);
            return (B) this;
        }

        public B setGrow(int grow) {
            return put("grow", grow);
        }

        public B setShrink(int shrink) {
            return put("shrink", shrink);
        }

        public B setMarginTop(String margin) {
            return put("marginTop", margin);
        }

        public B setMarginBottom(String margin) {
            return put("marginBottom", margin);
        }

        public B setMarginLeft(String margin) {
            return put("marginLeft", margin);
        }

        public B setMarginRight(String margin) {
            return put("marginRight", margin);
        }

        public T build() {
            return control;
        }
    }
}
