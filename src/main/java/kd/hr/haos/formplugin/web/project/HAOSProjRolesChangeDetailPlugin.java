/*
 * Adapts the inherited project-role change-detail page to this module by overriding only
 * getProjectRoleInfo, which returns the role model from ProjectRolesServiceHelper.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjRolesChangeDetailPlugin;

public class HAOSProjRolesChangeDetailPlugin extends ProjRolesChangeDetailPlugin {

    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }
}
