// Stand-in for the host API: the host's database, an in-memory store (entity name -> rows) filled from JSON.
package kd.bos.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public final class DataStore {

    private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

    private DataStore() {
    }

    public static List<DynamicObject> rows(String entity) {
        return TABLES.computeIfAbsent(entity, k -> new ArrayList<>());
    }

    public static void clear() {
        TABLES.clear();
    }

    public static void loadFile(String path) throws IOException {
        load(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /**
     * Format: {"entity": [{"field": value, ...}, ...], ...}. A reference is written as
     * {"entity": "haos_adminorg", "id": 100}; "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" texts are dates.
     */
    public static void load(String json) {
        JSONObject tables = JSON.parseObject(json);
        List<Object[]> refs = new ArrayList<>();
        for (String entity : tables.keySet()) {
            for (Object item : tables.getJSONArray(entity)) {
                DynamicObject row = new DynamicObject(entity);
                JSONObject fields = (JSONObject) item;
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    Object value = field.getValue();
                    if (value instanceof JSONObject) {
                        refs.add(new Object[] {row, field.getKey(), value});
                    } else {
                        row.set(field.getKey(), value(value));
                    }
                }
                rows(entity).add(row);
            }
        }
        for (Object[] ref : refs) {
            JSONObject target = (JSONObject) ref[2];
            ((DynamicObject) ref[0]).set((String) ref[1], find(target.getString("entity"), target.get("id")));
        }
    }

    /** A "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" text is a date, a whole number a Long (as the host keeps ids). */
    public static Object value(Object value) {
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        if (!(value instanceof String)) {
            return value;
        }
        String text = (String) value;
        String pattern = text.matches("\\d{4}-\\d{2}-\\d{2}") ? "yyyy-MM-dd"
                : text.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") ? "yyyy-MM-dd HH:mm:ss" : null;
        try {
            return pattern == null ? text : new Timestamp(new SimpleDateFormat(pattern).parse(text).getTime());
        } catch (ParseException e) {
            return text;
        }
    }

    public static DynamicObject find(String entity, Object id) {
        return rows(entity).stream().filter(r -> QFilter.same(r.get("id"), id)).findFirst().orElse(null);
    }

    /** Stores a row: it replaces the row with its id, or is added with the next free id. */
    public static void save(String entity, DynamicObject row) {
        List<DynamicObject> table = rows(entity);
        // A row whose id is 0 gets one more than the largest stored id (stored ids 3 and 7 give
        // 8), unlike the host's database, which draws new ids from its own generator.
        if (row.getLong("id") == 0L) {
            row.set("id", table.stream().mapToLong(r -> r.getLong("id")).max().orElse(0L) + 1);
        }
        table.removeIf(r -> QFilter.same(r.get("id"), row.get("id")));
        table.add(row);
    }

    /** The stored rows that pass every filter, ordered as "a desc,b asc,c". */
    public static List<DynamicObject> select(String entity, QFilter[] filters, String orderBy) {
        List<DynamicObject> result = rows(entity).stream()
                .filter(r -> filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(r)))
                .collect(Collectors.toList());
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            Comparator<DynamicObject> order = null;
            for (String item : orderBy.split(",")) {
                String[] parts = item.trim().split("\\s+");
                Comparator<DynamicObject> next = (a, b) -> QFilter.compare(a.get(parts[0]), b.get(parts[0]));
                next = parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? next.reversed() : next;
                order = order == null ? next : order.thenComparing(next);
            }
            result.sort(order);
        }
        return result;
    }

    /** Rows shaped like the entity: every field, references navigable. */
    public static DynamicObject[] query(String entity, QFilter[] filters, String orderBy) {
        return select(entity, filters, orderBy).stream().map(r -> {
            DynamicObject copy = new DynamicObject(entity);
            copy.getValues().putAll(r.getValues());
            return copy;
        }).toArray(DynamicObject[]::new);
    }

    /** Flat rows of the select list: each "path alias" (or "path") becomes one key. */
    public static DynamicObjectCollection queryFlat(String entity, String selectFields, QFilter[] filters, String orderBy) {
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject row : select(entity, filters, orderBy)) {
            DynamicObject flat = new DynamicObject(entity);
            for (String item : selectFields.split(",")) {
                String[] parts = item.trim().split("\\s+");
                Object value = row.get(parts[0]);
                flat.set(parts[parts.length - 1], value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value);
            }
            result.add(flat);
        }
        return result;
    }
}
