// Stand-in for the host API (hbos module): only what the haos plugins call or override.
package kd.hrmp.hbos.formplugin.web.adminorg.impt;

import kd.hr.hbp.formplugin.web.imp.HRBatchImportPlugin;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class HRImportAdminOrgPlugin extends HRBatchImportPlugin {

    protected AdminOrgPageInfoModel adminOrgPageInfoModel = initAdminOrgPageInfo();

    protected AdminOrgPageInfoModel initAdminOrgPageInfo() {
        return null;
    }
}
