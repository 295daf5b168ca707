/*
 * Static lookups over the administrative org entity and its structure rows: one org by id, direct
 * children by parent, all descendants by long number prefix, children of one org-type kind, and
 * the nearest ancestor of given kinds. Each method builds a fresh HRBaseServiceHelper and queries
 * at once, so no state is kept between calls. findUp serves both company lookups by following
 * parent references from the org itself until its kind code matches.
 */
package kd.hr.haos.business.service;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

/**
 * 行政组织业务服务
 * Kinds of org type (adminorgtype.adminorgtypest.id): 1010 group, 1020 company, 1040 department.
 */
public class AdminOrgBusinesServiceHelper {
    /**
     * Dotted path from an org through its org type to that type's kind id; reading it with
     * getString gives a code such as "1040", which is what the GROUP and COMPANY strings are
     * compared with.
     */
    private static final String KIND = "adminorgtype.adminorgtypest.id";
    private static final String GROUP = "1010";
    private static final String COMPANY = "1020";

    /**
     * 行政组织页面模型：haos 的组织、组织结构、组织类型实体
     */
    public static AdminOrgPageInfoModel getAdminorgPageInfoMode() {
        AdminOrgPageInfoModel model = new AdminOrgPageInfoModel();
        model.setAdminOrgEntity("haos_adminorg");
        model.setAdminOrgStruct("haos_adminstruct");
        model.setAdminOrgTypeEntity("haos_adminorgtype");
        return model;
    }

    public static DynamicObject getAdminOrgById(Long orgId) {
        return new HRBaseServiceHelper("haos_adminorg").queryOne(orgId);
    }

    /**
     * 组织类型的类别（如 1040 部门），组织不存在时为 null
     */
    public static Long getAdminOrgTypeById(Long orgId) {
        DynamicObject org = getAdminOrgById(orgId);
        // A missing org and an org whose type kind is unset both give null instead of reaching
        // getLong.
        return org == null || org.get(KIND) == null ? null : org.getLong(KIND);
    }

    /**
     * 直接下级组织
     */
    public static DynamicObject[] getSubDeptDynamicObjectArray(String orgId) {
        // Matches one level only, so grandchildren are not returned; only id and name are loaded.
        return new HRBaseServiceHelper("haos_adminorg").query("id,name", new QFilter("parent", "=", orgId));
    }

    /**
     * 全部下级组织：组织结构长编码以本组织长编码加“!”开头
     */
    public static DynamicObject[] getAllSubDeptDynamicObjectArray(String orgId) {
        HRBaseServiceHelper structHelper = new HRBaseServiceHelper("haos_adminstruct");
        // The org's own structure row supplies the prefix; an org with no structure row gives an
        // empty array rather than a query on a null prefix.
        DynamicObject struct = structHelper.queryOne("longnumber", new QFilter("adminorg", "=", orgId));
        if (struct == null) {
            return new DynamicObject[0];
        }
        // Appending "!" keeps out orgs whose long number merely begins with the same text: for a
        // prefix "A", "A!B" matches but "AB" does not, and the org itself is never matched; each
        // structure row is then mapped to the org it references.
        return Arrays.stream(structHelper.query("adminorg", new QFilter("longnumber", "like", struct.getString("longnumber") + "!%")))
                .map(row -> row.getDynamicObject("adminorg")).toArray(DynamicObject[]::new);
    }

    /**
     * 直接下级中组织类型类别为 typeCode 的组织
     */
    public static DynamicObject[] getSubCompanyDynamicObjectArray(String orgId, String typeCode) {
        // The two filters are combined, so only direct children whose kind code equals typeCode
        // are returned, e.g. "1020" for sub companies.
        return new HRBaseServiceHelper("haos_adminorg").query("id,name",
                new QFilter("parent", "=", orgId), new QFilter(KIND, "=", typeCode));
    }

    /**
     * 向上（含本组织）查找所属公司：isGroup 为 true 时找集团（1010），否则找最近的公司或集团（1020、1010）
     */
    public static DynamicObject getCompanyByAdminOrgId(Long orgId, boolean isGroup) {
        // With isGroup false the walk stops at whichever of company or group comes first going up:
        // a department under a company gets the company, and one placed straight under the group
        // gets the group.
        return isGroup ? findUp(orgId, GROUP) : findUp(orgId, COMPANY, GROUP);
    }

    /**
     * 向上（含本组织）查找最近的公司（1020）
     */
    public static DynamicObject getOnlyCompanyByAdminOrgId(Long orgId) {
        return findUp(orgId, COMPANY);
    }

    /**
     * Starts with the org itself, so an org of a matching kind returns itself; returns null if the
     * org does not exist or the parent chain ends without a match.
     */
    private static DynamicObject findUp(Long orgId, String... kinds) {
        DynamicObject org = getAdminOrgById(orgId);
        // Only membership is tested, so the order of kinds never changes the result; the nearest
        // matching ancestor wins.
        while (org != null && !Arrays.asList(kinds).contains(org.getString(KIND))) {
            org = org.getDynamicObject("parent");
        }
        return org;
    }
}
