// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.adminorg;

import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class AdminOrgInfoQueryListPlugin extends HRDataBaseList {

    protected AdminOrgPageInfoModel adminOrgPageInfoModel;

    @Override
    public void initialize() {
        super.initialize();
        adminOrgPageInfoModel = getAdminOrgPageInfo();
    }

    protected AdminOrgPageInfoModel getAdminOrgPageInfo() {
        return null;
    }
}
