/*
 * Adapts the inherited project-role view plugin to this module by overriding only
 * getProjectRoleInfo, which returns the role model from ProjectRolesServiceHelper.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjectRolesViesPlugin;

public class HAOSProjectRolesViesPlugin extends ProjectRolesViesPlugin {


    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }
}
