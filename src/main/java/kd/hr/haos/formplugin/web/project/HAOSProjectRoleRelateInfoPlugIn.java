/*
 * Supplies the inherited project-role related-info page with the entity and page numbers it uses
 * for roles, the team structure and the team and role F7 tree lists.
 */
package kd.hr.haos.formplugin.web.project;

import kd.hrmp.hbos.common.model.ProjectRoleRelateModel;
import kd.hrmp.hbos.formplugin.web.project.ProjectRoleRelateInfoPlugIn;

public class HAOSProjectRoleRelateInfoPlugIn extends ProjectRoleRelateInfoPlugIn {

    @Override
    protected ProjectRoleRelateModel getProjectRoleRelateModel() {
        ProjectRoleRelateModel model = new ProjectRoleRelateModel();
        // The role entity and the role query list are both set to the same number here.
        model.setEntity_projRole("haos_projectroles");
        model.setProjRoleQueryList("haos_projectroles");
        model.setProjTeamStruct("haos_projteamstruct");
        model.setProjTeamTreeList("haos_projteamf7");
        model.setProjRoleTreeList("haos_projrolef7");
        return model;
    }
}
