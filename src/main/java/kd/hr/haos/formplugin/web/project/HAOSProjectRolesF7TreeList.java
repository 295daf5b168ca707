/*
 * Configures the inherited role F7 tree list for this module. The constructor points it at the
 * team-structure entity with child inclusion switched off. The two overrides return the role model
 * and the team page model from this module's service helpers.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hr.haos.business.service.ProjectRolesServiceHelper;
import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.project.ProjectRolesF7TreeList;

public class HAOSProjectRolesF7TreeList extends ProjectRolesF7TreeList {

    public HAOSProjectRolesF7TreeList() {
        setEntityName("haos_projteamstruct");
        setInCludeChild(false);
    }

    @Override
    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return ProjectRolesServiceHelper.getProjectRoleInfoModel();
    }

    @Override
    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
    }
}
