/*
 * Builds the model that tells the shared project role pages which haos entity, query list, tree
 * list and team structure numbers to use.
 */
package kd.hr.haos.business.service;

import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;

/**
 * 项目角色业务服务
 */
public class ProjectRolesServiceHelper {

    /**
     * 项目角色页面模型，与 HAOSProjectRoleRelateInfoPlugIn 的页面一致
     */
    public static ProjectRoleInfoModel getProjectRoleInfoModel() {
        // A new model is built on every call, so one caller changing it does not affect another.
        ProjectRoleInfoModel model = new ProjectRoleInfoModel();
        model.setProjRoleEntity("haos_projectroles");
        model.setProjRoleQueryList("haos_projectroles");
        model.setProjRoleTreeList("haos_projrolef7");
        model.setProjTeamStruct("haos_projteamstruct");
        return model;
    }
}
