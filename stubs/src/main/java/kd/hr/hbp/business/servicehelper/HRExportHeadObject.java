// Stand-in for the host API (HR platform): one column of an export: the row key it reads and its head text.
package kd.hr.hbp.business.servicehelper;

public class HRExportHeadObject {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
