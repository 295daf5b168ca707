/*
 * Keeps the base import behavior and overrides only initAdminOrgPageInfo so the page-info model
 * comes from AdminOrgBusinesServiceHelper.
 */
package kd.hr.haos.formplugin.web.adminorg.impt;

import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class HRImportAdminOrgPlugin extends kd.hrmp.hbos.formplugin.web.adminorg.impt.HRImportAdminOrgPlugin {

    protected AdminOrgPageInfoModel initAdminOrgPageInfo() {
        return AdminOrgBusinesServiceHelper.getAdminorgPageInfoMode();
    }
}
