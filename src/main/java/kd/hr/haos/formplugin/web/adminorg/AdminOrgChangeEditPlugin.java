/*
 * Overrides getAdminOrgPageInfo so the inherited organization change edit form runs unchanged on
 * the page model returned by AdminOrgBusinesServiceHelper.
 */
package kd.hr.haos.formplugin.web.adminorg;

import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;

public class AdminOrgChangeEditPlugin extends kd.hrmp.hbos.formplugin.web.adminorg.AdminOrgChangeEditPlugin {


    @Override
    protected AdminOrgPageInfoModel getAdminOrgPageInfo() {
        //业务云获取组织的方法
        return AdminOrgBusinesServiceHelper.getAdminorgPageInfoMode();
    }
}
