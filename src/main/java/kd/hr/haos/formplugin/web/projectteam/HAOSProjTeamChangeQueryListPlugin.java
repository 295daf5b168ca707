/*
 * Adapts the inherited project-team change query list to this module by overriding only
 * getProjectTeamPageInfo, which returns the team page model from ProjTeamServiceHelper.
 */
package kd.hr.haos.formplugin.web.projectteam;

import kd.hr.haos.business.service.projteam.ProjTeamServiceHelper;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;
import kd.hrmp.hbos.formplugin.web.projectteam.ProjTeamChangeQueryListPlugin;

public class HAOSProjTeamChangeQueryListPlugin extends ProjTeamChangeQueryListPlugin {
    @Override
    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return ProjTeamServiceHelper.generateProjectTeamPageInfoModel();
    }
}
