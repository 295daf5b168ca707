/*
 * Work role lookups: a page model naming the person-role relation list and org structure, a role
 * by key, the role of a position and the org of a role. The two id lookups return 0 instead of
 * null when their row is missing.
 */
package kd.hr.haos.business.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * 工作角色业务服务
 */
public class WorkRoleServiceHelper {

    /**
     * 工作角色页面模型：人员角色关系列表、组织结构实体
     */
    public static WorkRolesPageInfoModel getWorkRolesPageInfo() {
        WorkRolesPageInfoModel model = new WorkRolesPageInfoModel();
        model.setPersonRoleRelList("haos_personrolerellist");
        model.setOrgStruct("haos_adminstruct");
        return model;
    }

    public static DynamicObject getRoleByRoleId(Long roleId) {
        // Reads the hbss work role entity by primary key, not a haos entity.
        return new HRBaseServiceHelper("hbss_workroles").queryOne(roleId);
    }

    /**
     * 岗位对应的角色 id，没有时为 0
     */
    public static Long getRoleIdByPositionId(long positionId) {
        DynamicObject position = new HRBaseServiceHelper("haos_position").queryOne("workrole", positionId);
        // Only the workrole reference is loaded and its id is read through it; a missing position
        // gives 0.
        return position == null ? 0L : position.getLong("workrole.id");
    }

    /**
     * 角色所属行政组织 id，没有时为 0
     */
    public static long getOrgIdByRoleId(long roleId) {
        DynamicObject role = getRoleByRoleId(roleId);
        // Loads the whole role through getRoleByRoleId and reads the org id through its adminorg
        // reference; a missing role gives 0.
        return role == null ? 0L : role.getLong("adminorg.id");
    }
}
