// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.adminorg.his;

import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class AdminOrgChangeBillEdit extends HRCoreBaseBillEdit {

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
