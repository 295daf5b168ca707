// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.projectteam;

import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;

public class ProjectTeamComfirmEdit extends HRDataBaseEdit {

    protected ProjectTeamPageInfoModel projectTeamPageInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        projectTeamPageInfoModel = getProjectTeamPageInfo();
    }

    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return null;
    }
}
