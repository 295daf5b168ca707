// Stand-in for the host API (HR platform): one field that an org-permission filter limits.
package kd.hr.hbp.common.model;

public class HRFilterFieldItemInfo {

    private final String filterField;

    /** permField: the org field the grants are on; filterField: the field of the rows filtered. */
    public HRFilterFieldItemInfo(String permField, String filterField) {
        this.filterField = filterField;
    }

    public String getFilterField() {
        return filterField;
    }
}
