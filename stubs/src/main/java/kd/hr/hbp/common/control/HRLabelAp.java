// Stand-in for the host API (HR platform): builds a label's design metadata.
package kd.hr.hbp.common.control;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.metadata.form.control.LabelAp;

public class HRLabelAp extends LabelAp {

    public static class Builder extends HRControlAp.Builder<Builder, LabelAp> {

        public Builder(String key) {
            super(new HRLabelAp(), key);
        }

        public Builder setName(String name) {
            control.setName(new LocaleString(name));
            return this;
        }

        public Builder setTextAlign(String textAlign) {
            return put("textAlign", textAlign);
        }

        public Builder setFontSize(int fontSize) {
            control.setFontSize(fontSize);
            return this;
        }

        public Builder setForeColor(String foreColor) {
            return put("foreColor", foreColor);
        }
    }
}
