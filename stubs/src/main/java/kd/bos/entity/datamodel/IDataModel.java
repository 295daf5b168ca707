// Stand-in for the host API: a form's data model.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataModel {

    Object getValue(String key);

    void setValue(String key, Object value);

    DynamicObject getDataEntity();

    boolean getDataChanged();

    void setDataChanged(boolean changed);
}
