/*
 * Supplies the inherited project-team related-info page with the entity and page numbers of the
 * team base, the team query list, the team structure and the team F7 tree list.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.hrmp.hbos.common.model.ProjectTeamRelateModel;
import kd.hrmp.hbos.formplugin.web.projectteam.ProjectTeamRelateInfoPlugIn;

public class HAOSProjectTeamRelateInfoPlugIn extends ProjectTeamRelateInfoPlugIn {

    @Override
    protected ProjectTeamRelateModel getProjectTeamRelateModel() {
        ProjectTeamRelateModel model = new ProjectTeamRelateModel();
        model.setProjEntity("haos_projteambase");
        model.setProjTeamQueryList("haos_projteam_querylist");
        model.setProjTeamStruct("haos_projteamstruct");
        // The team F7 tree list number matches the one set in HAOSProjectRoleRelateInfoPlugIn.
        model.setProjTeamTreeList("haos_projteamf7");
        return model;
    }
}
