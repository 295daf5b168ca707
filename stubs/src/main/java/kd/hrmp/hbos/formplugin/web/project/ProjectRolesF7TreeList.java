// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.project;

import kd.hr.hbp.formplugin.web.HRAdminOrgTreeList;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;
import kd.hrmp.hbos.common.model.ProjectTeamPageInfoModel;

public class ProjectRolesF7TreeList extends HRAdminOrgTreeList {

    protected ProjectTeamPageInfoModel projectTeamPageInfoModel;
    protected ProjectRoleInfoModel projectRoleInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        projectTeamPageInfoModel = getProjectTeamPageInfo();
        projectRoleInfoModel = getProjectRoleInfo();
    }

    protected ProjectTeamPageInfoModel getProjectTeamPageInfo() {
        return null;
    }

    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return null;
    }
}
