// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.projectteam;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;

public class ProjTeamChangeQueryListPlugin extends HRDataBaseList {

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
