// Stand-in for the host API (HR platform): one row of an import file: its option, its entity JSON and the rows built from it.
package kd.hr.hbp.formplugin.web.imp;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;

public class EntityRowData {

    private final String optionCode;
    private final Integer excelLineIndex;
    private final JSONObject entityJson;
    private final Map<String, DynamicObject> rowDynamicObject = new HashMap<>();

    public EntityRowData(String optionCode, Integer excelLineIndex, JSONObject entityJson) {
        this.optionCode = optionCode;
        this.excelLineIndex = excelLineIndex;
        this.entityJson = entityJson;
    }

    /** "new", "override" or "overridenew". */
    public String getOptionCode() {
        return optionCode;
    }

    public Integer getExcelLineIndex() {
        return excelLineIndex;
    }

    public JSONObject getEntityJson() {
        return entityJson;
    }

    /** The row's object of each entity, by entity id. */
    public Map<String, DynamicObject> getRowDynamicObject() {
        return rowDynamicObject;
    }
}
