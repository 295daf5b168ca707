/*
 * Keeps the base change bill edit behavior and overrides only getAdminOrgPageInfo to take the
 * page-info model from AdminOrgBusinesServiceHelper.
 */
package kd.hr.haos.formplugin.web.adminorg.his;

import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class AdminOrgChangeBillEdit extends kd.hrmp.hbos.formplugin.web.adminorg.his.AdminOrgChangeBillEdit {

    protected AdminOrgPageInfoModel getAdminOrgPageInfo() {
        return AdminOrgBusinesServiceHelper.getAdminorgPageInfoMode();
    }
}
