/*
 * Adapts the inherited project-role list to this module's role model.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjectRolesList;

public class HAOSProjectRolesList extends ProjectRolesList {

    public HAOSProjectRolesList() {
        // The model is stored in the inherited field at construction, and getProjectRoleInfo calls
        // the helper again on each call instead of reading that field.
        this.projectRoleInfoModel = ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }

    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }
}
