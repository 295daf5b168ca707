// Stand-in for the host API (HR platform): the import framework: the hooks an import plugin overrides, and a run that calls them for each file row.
package kd.hr.hbp.formplugin.web.imp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.host.DataStore;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;

public class HRBatchImportPlugin {

    protected static final Log log = LogFactory.getLog(HRBatchImportPlugin.class);

    /**
     * Imports the file rows ({"data": {entityId: {"rownum": n, field: value, refField: {"importprop": "number",
     * "number": ...}}}}) of one entity: the rows are built, their references resolved, checked by the plugin's hooks,
     * and those without messages stored. The messages go to the logger by file row.
     */
    public List<EntityRowData> importRows(String entityId, String optionCode, List<ImportBillData> bills, ImportLogger logger) {
        wrapOriginalJson(bills, logger, optionCode);
        MainEntityType type = EntityMetadataCache.getDataEntityType(entityId);
        String keyField = updateRowdataByFileds().get(entityId);
        List<EntityRowData> rows = new ArrayList<>();
        Map<String, List<EntityRowData>> queenData = new HashMap<>();
        queenData.put(entityId, rows);
        for (ImportBillData bill : bills) {
            JSONObject json = bill.getData().getJSONObject("data").getJSONObject(entityId);
            EntityRowData rowData = new EntityRowData(optionCode, json.getInteger("rownum"), json);
            DynamicObject existing = "new".equals(optionCode) || keyField == null ? null
                    : first(entityId, keyField, json.get(keyField));
            if (existing == null && "override".equals(optionCode)) {
                logUpdateExistsEntityErrorMsg(entityId, json, rowData.getExcelLineIndex(), Arrays.asList(keyField), logger);
                continue;
            }
            DynamicObject row = new DynamicObject(entityId);
            if (existing != null) {
                row.getValues().putAll(existing.getValues());
            }
            json.forEach((field, value) -> {
                if (!(value instanceof JSONObject) && !"rownum".equals(field)) {
                    row.set(field, DataStore.value(value));
                }
            });
            rowData.getRowDynamicObject().put(entityId, row);
            afterCreateDynamicObjectProcess(entityId, row, rowData, logger);
            rows.add(rowData);
        }
        for (EntityRowData rowData : rows) {
            DynamicObject row = rowData.getRowDynamicObject().get(entityId);
            Map<String, JSONObject> basedataValues = new LinkedHashMap<>();
            rowData.getEntityJson().forEach((field, value) -> {
                if (value instanceof JSONObject) {
                    basedataValues.put(field, (JSONObject) value);
                }
            });
            for (Map.Entry<String, JSONObject> ref : basedataValues.entrySet()) {
                String importProp = ref.getValue().getString("importprop");
                String value = ref.getValue().getString(importProp);
                List<DynamicObject> found = new ArrayList<>(Arrays.asList(DataStore.query(type.getRefEntity(ref.getKey()),
                        new QFilter[] {new QFilter(importProp, "=", value)}, null)));
                boolean valid = validateBaseDataRef(found, entityId, ref.getKey(), basedataValues, queenData,
                        rowData.getExcelLineIndex(), logger);
                if (found.isEmpty()) {
                    logErrorMsg(found, entityId, logger, ref.getKey(), value, importProp, rowData.getExcelLineIndex());
                }
                row.set(ref.getKey(), valid && !found.isEmpty() ? found.get(0) : null);
            }
            setDynamicObjectValuesAfterPropsFilled(Arrays.asList(row), rowData.getExcelLineIndex(), logger, optionCode, rowData);
        }
        extendProcessRowData(logger, optionCode, queenData);
        for (EntityRowData rowData : rows) {
            DynamicObject row = rowData.getRowDynamicObject().get(entityId);
            if (row.getLong("id") != 0L) {
                validateExistDynamicObject(DataStore.find(entityId, row.get("id")), entityId, rowData, logger);
            }
            validateDynamicObject(Arrays.asList(row), entityId, rowData.getExcelLineIndex(), logger, optionCode, rowData);
            if (!logger.getMessages().containsKey(rowData.getExcelLineIndex())) {
                DataStore.save(entityId, row);
            }
        }
        return rows;
    }

    private static DynamicObject first(String entityId, String field, Object value) {
        DynamicObject[] found = DataStore.query(entityId, new QFilter[] {new QFilter(field, "=", value)}, null);
        return found.length == 0 ? null : found[0];
    }

    protected void wrapOriginalJson(List<ImportBillData> rowdatas, ImportLogger importLogger, String optionCode) {
    }

    public void afterCreateDynamicObjectProcess(String entityId, DynamicObject dynamicObject, EntityRowData rowData,
            ImportLogger importLogger) {
    }

    public boolean validateBaseDataRef(List<DynamicObject> dyobjs, String entityId, String baseDataId,
            Map<String, JSONObject> basedataValues, Map<String, List<EntityRowData>> entityQueenDataMap, Integer execlRow,
            ImportLogger importLogger) {
        return true;
    }

    protected boolean logErrorMsg(List<DynamicObject> dynamicObjectList, String entityId, ImportLogger importLogger,
            String filed, String value, String key, Integer rowNum) {
        return true;
    }

    public void setDynamicObjectValuesAfterPropsFilled(List<DynamicObject> rowDynamicObjectList, Integer excelLineIndex,
            ImportLogger importLogger, String optionCode, EntityRowData rowData) {
    }

    protected void extendProcessRowData(ImportLogger importLogger, String optionCode,
            Map<String, List<EntityRowData>> entityQueenDataMap) {
    }

    protected void validateExistDynamicObject(DynamicObject rowDynamicObject, String entityId, EntityRowData rowData,
            ImportLogger importLogger) {
    }

    protected void validateDynamicObject(List<DynamicObject> rowDynamicObjectList, String entityId, Integer rowIndex,
            ImportLogger importLogger, String optionCode, EntityRowData rowData) {
    }

    /** The key fields by which rows of an entity update stored ones. */
    public Map<String, String> updateRowdataByFileds() {
        return new HashMap<>();
    }

    protected boolean logUpdateExistsEntityErrorMsg(String entityId, Map<String, Object> entityJson, Integer excelLineIndex,
            List<String> keys, ImportLogger importLogger) {
        return true;
    }

    public boolean configFecthQueenDataMode() {
        return true;
    }

    public Map<String, Set<String>> selectEntityProps() {
        return new HashMap<>();
    }
}
