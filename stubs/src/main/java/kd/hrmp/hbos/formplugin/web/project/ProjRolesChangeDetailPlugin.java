// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.project;

import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.hrmp.hbos.common.model.ProjectRoleInfoModel;

public class ProjRolesChangeDetailPlugin extends HRDataBaseEdit {

    protected ProjectRoleInfoModel projectRoleInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        projectRoleInfoModel = getProjectRoleInfo();
    }

    protected ProjectRoleInfoModel getProjectRoleInfo() {
        return null;
    }
}
