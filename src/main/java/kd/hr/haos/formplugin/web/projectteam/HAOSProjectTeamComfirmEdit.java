/*
 * Adapts the inherited project-team confirm edit page to this module by returning the team page
 * model from ProjTeamServiceHelper.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.projectteam.ProjectTeamComfirmEdit;

public class HAOSProjectTeamComfirmEdit extends ProjectTeamComfirmEdit {

    @Override
    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
    }
}
