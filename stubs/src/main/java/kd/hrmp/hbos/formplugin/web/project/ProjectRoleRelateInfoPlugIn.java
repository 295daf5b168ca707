// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.project;

import kd.hr.hbp.formplugin.web.HRDynamicFormBasePlugin;
import kd.hrmp.hbos.common.model.ProjectRoleRelateModel;

public class ProjectRoleRelateInfoPlugIn extends HRDynamicFormBasePlugin {

    protected ProjectRoleRelateModel projectRoleRelateModel;

    @Override
    public void initialize() {
        super.initialize();
        projectRoleRelateModel = getProjectRoleRelateModel();
    }

    protected ProjectRoleRelateModel getProjectRoleRelateModel() {
        return null;
    }
}
