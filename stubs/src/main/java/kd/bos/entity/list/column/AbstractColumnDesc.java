// Stand-in for the host API: a list column.
package kd.bos.entity.list.column;

public class AbstractColumnDesc {

    private final String fieldKey;

    public AbstractColumnDesc(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }
}
