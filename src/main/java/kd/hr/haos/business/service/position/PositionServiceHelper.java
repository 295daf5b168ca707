/*
 * Provides the position page model and reads position records by key or by date. getPositionRecord
 * returns the version in force at a date together with the one before it, for change detail pages
 * to compare.
 */
package kd.hr.haos.business.service.position;

import java.util.Arrays;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hbos.common.model.PositionPageInfoModel;

/**
 * 岗位业务服务
 */
public class PositionServiceHelper {

    /**
     * 岗位页面模型：haos 的岗位实体、岗位信息提示页、岗位关联信息页
     */
    public static PositionPageInfoModel getPositionPageInfo() {
        PositionPageInfoModel model = new PositionPageInfoModel();
        model.setPositionEntity("haos_position");
        model.setPositionListTips("haos_positionlisttips");
        model.setPositionRelateInfo("haos_positionrelateinfo");
        return model;
    }

    public static DynamicObject getPositionRecordById(String entityName, String selectFields, Long id) {
        // The caller chooses entity and fields, so one method serves the position entity and its
        // history entity alike.
        return new HRBaseServiceHelper(entityName).queryOne(selectFields, id);
    }

    /**
     * 岗位在操作日期及之前的版本，按操作日期倒序，最多两条（当前版本及其上一版本）
     */
    public static DynamicObject[] getPositionRecord(String entityName, Long positionId, String selectFields, Date operateDate) {
        // Versions are filtered to the position and to an operate date on or before the given
        // date, newest first; every match is loaded and the cut happens afterwards.
        DynamicObject[] records = new HRBaseServiceHelper(entityName).query(selectFields,
                new QFilter[] {new QFilter("position", "=", positionId), new QFilter("operatedate", "<=", operateDate)},
                "operatedate desc");
        // min stops copyOf from padding with nulls: three matches give the newest two, one gives
        // one element, none gives an empty array.
        return Arrays.copyOf(records, Math.min(records.length, 2));
    }
}
