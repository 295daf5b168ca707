// Stand-in for the host API (HR platform): builds a flex panel's design metadata.
package kd.hr.hbp.common.control;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.metadata.form.container.FlexPanelAp;

public class HRFlexPanelAp extends FlexPanelAp {

    public static class Builder extends HRControlAp.Builder<Builder, FlexPanelAp> {

        public Builder(String key) {
            super(new HRFlexPanelAp(), key);
        }

        public Builder setWidth(String width) {
            return setWidth(new LocaleString(width));
        }

        public Builder setHeight(String height) {
            control.setHeight(new LocaleString(height));
            return this;
        }

        public Builder setJustifyContent(String justifyContent) {
            return put("justifyContent", justifyContent);
        }

        public Builder setAlignItems(String alignItems) {
            return put("alignItems", alignItems);
        }

        public Builder setAlignSelf(String alignSelf) {
            return put("alignSelf", alignSelf);
        }

        public Builder setDirection(String direction) {
            return put("direction", direction);
        }
    }
}
