/*
 * Adapts the inherited project-team change-detail edit page to this module by returning the team
 * page model from ProjTeamServiceHelper.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.projectteam.ProjTeamChangeDetailEdit;

public class HAOSProjTeamChangeDetailEdit extends ProjTeamChangeDetailEdit {

    @Override
    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
    }
}
