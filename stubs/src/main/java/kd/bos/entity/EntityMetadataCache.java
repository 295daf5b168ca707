// Stand-in for the host API: reads an entity's metadata from the project's resources, entities/<name>.json
// ({"field": {"name": "display name", "ref": "entity a reference field refers to"}, ...}).
package kd.bos.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public final class EntityMetadataCache {

    private EntityMetadataCache() {
    }

    public static MainEntityType getDataEntityType(String entityName) {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        Map<String, String> refs = new LinkedHashMap<>();
        try (InputStream in = EntityMetadataCache.class.getResourceAsStream("/entities/" + entityName + ".json")) {
            if (in == null) {
                throw new IllegalArgumentException("no metadata for entity " + entityName);
            }
            JSONObject metadata = JSON.parseObject(in, JSONObject.class);
            metadata.forEach((name, field) -> refs.put(name, ((JSONObject) field).getString("ref")));
            metadata.forEach((name, field) -> fields.put(name, new IDataEntityProperty() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public LocaleString getDisplayName() {
                    return new LocaleString(((JSONObject) field).getString("name"));
                }
            }));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MainEntityType(entityName, fields, refs);
    }
}
