// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.projectteam;

import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;
import kd.hrmp.hbos.common.model.ProjectTeamRelateModel;

public class ProjectTeamRelateInfoPlugIn extends HRDynamicFormBasePlugin {

    protected ProjectTeamRelateModel projectTeamRelateModel;

    @Override
    public void initialize() {
        super.initialize();
        projectTeamRelateModel = getProjectTeamRelateModel();
    }

    protected ProjectTeamRelateModel getProjectTeamRelateModel() {
        return null;
    }
}
