// Stand-in for the host API (HR platform): the fields that an org-permission filter limits.
package kd.hr.hbp.common.model;

import java.util.List;

public class HRFilterFieldInfo {

    private final List<HRFilterFieldItemInfo> items;

    public HRFilterFieldInfo(List<HRFilterFieldItemInfo> items) {
        this.items = items;
    }

    public List<HRFilterFieldItemInfo> getItems() {
        return items;
    }
}
