// Stand-in for the host API: an entity's metadata, its fields by name.
package kd.bos.entity;

import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class MainEntityType {

    private final String name;
    private final Map<String, IDataEntityProperty> allFields;
    private final Map<String, String> refEntities;

    public MainEntityType(String name, Map<String, IDataEntityProperty> allFields, Map<String, String> refEntities) {
        this.name = name;
        this.allFields = allFields;
        this.refEntities = refEntities;
    }

    /** The entity that a reference field refers to. */
    public String getRefEntity(String field) {
        return refEntities.get(field);
    }

    public String getName() {
        return name;
    }

    public Map<String, IDataEntityProperty> getAllFields() {
        return allFields;
    }
}
