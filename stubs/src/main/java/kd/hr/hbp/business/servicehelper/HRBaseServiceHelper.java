// Stand-in for the host API (HR platform): queries on one entity of the host's store.
package kd.hr.hbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.host.DataStore;
import kd.bos.orm.query.QFilter;

/**
 * query and queryOne give rows shaped like the entity (every field, references navigable);
 * queryColl and the queryOriginal forms give flat rows keyed by the select list's aliases.
 */
public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject queryOne(Object pk) {
        return first(DataStore.query(entityName, new QFilter[] {new QFilter("id", "=", pk)}, null));
    }

    public DynamicObject queryOne(String selectFields, Object pk) {
        return queryOne(pk);
    }

    public DynamicObject queryOne(String selectFields, QFilter filter) {
        return queryOne(selectFields, new QFilter[] {filter});
    }

    public DynamicObject queryOne(String selectFields, QFilter[] filters) {
        return first(DataStore.query(entityName, filters, null));
    }

    public DynamicObject[] query(QFilter[] filters) {
        return DataStore.query(entityName, filters, null);
    }

    public DynamicObject[] query(String selectFields, QFilter... filters) {
        return DataStore.query(entityName, filters, null);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy) {
        return DataStore.query(entityName, filters, orderBy);
    }

    public DynamicObjectCollection queryColl(String selectFields, QFilter[] filters, String orderBy) {
        return DataStore.queryFlat(entityName, selectFields, filters, orderBy);
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        return DataStore.queryFlat(entityName, selectFields, filters, null);
    }

    public DynamicObject queryOriginalOne(String selectFields, QFilter... filters) {
        DynamicObjectCollection rows = queryOriginalCollection(selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static DynamicObject first(DynamicObject[] rows) {
        return rows.length == 0 ? null : rows[0];
    }
}
