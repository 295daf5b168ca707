/*
 * Adapts the inherited project-role change query list to this module by overriding only
 * getProjectRoleInfo, which returns the role model from ProjectRolesServiceHelper.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjRolesChangeQueryList;

public class HAOSProjRolesChangeQueryList extends ProjRolesChangeQueryList {
    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }
}
