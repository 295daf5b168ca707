/*
 * Reads business management relation strategies of an administrative org: its default strategy,
 * its employee strategy and that strategy's entry rows. getEmpStratgyEntry takes the id read from
 * the row that getEmpStratgyByOrgId returns, so those two are used in that order.
 */
package kd.hr.haos.business.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 业务管理关系策略服务
 */
public class StratgyServiceHelper {

    /**
     * 行政组织的默认业务管理关系策略（策略类型、管理业务单元、继承组织）
     */
    public static DynamicObject getDefManageRelStratgyByOrg(Long orgId) {
        // Filtered on the org rather than queried by key, and only the three listed fields are
        // loaded.
        return new HRBaseServiceHelper("haos_managestratgy").queryOne("stratgytype,hrbu,inheritedorg",
                new QFilter("adminorg", "=", orgId));
    }

    /**
     * 行政组织的员工业务管理关系策略
     */
    public static DynamicObject getEmpStratgyByOrgId(Long orgId) {
        // Loads only the id, which is all getEmpStratgyEntry needs.
        return new HRBaseServiceHelper("haos_empmanagestratgy").queryOne("id", new QFilter("adminorg", "=", orgId));
    }

    /**
     * 员工业务管理关系策略的分录（业务领域、员工集合、管理业务单元）
     */
    public static DynamicObject[] getEmpStratgyEntry(Long stratgyId) {
        return new HRBaseServiceHelper("haos_empstratgyentry").query("id,bussinessfield,empcollection,hrbu",
                new QFilter("stratgy", "=", stratgyId));
    }
}
