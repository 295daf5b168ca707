/*
 * Overrides getAdminOrgPageInfo so the inherited organization bill edit form works on the page
 * model supplied by AdminOrgBusinesServiceHelper.
 */
package kd.hr.haos.formplugin.web.adminorg;

import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;
import kd.hrmp.hbos.formplugin.web.adminorg.AdminOrgBillEditPlugin;

public class AdminOrgInfoEditPlugIn extends AdminOrgBillEditPlugin {
    @Override
    protected AdminOrgPageInfoModel getAdminOrgPageInfo() {
        //业务云获取组织的方法
        return AdminOrgBusinesServiceHelper.getAdminorgPageInfoMode();
    }
}
