/*
 * Overrides getAdminOrgPageInfo so the inherited organization query list runs on the page model
 * supplied by AdminOrgBusinesServiceHelper, leaving all list behaviour to the parent.
 */
package kd.hr.haos.formplugin.web.adminorg;

import kd.hr.haos.business.service.AdminOrgBusinesServiceHelper;
import kd.hrmp.hbos.common.model.AdminOrgPageInfoModel;
import kd.hrmp.hbos.formplugin.web.adminorg.AdminOrgInfoQueryListPlugin;

/**
 * <h3> 行政组织数据查询列表:插件</h3>
 */
public class AdminOrgInfoListPlugIn extends AdminOrgInfoQueryListPlugin {
    @Override
    protected AdminOrgPageInfoModel getAdminOrgPageInfo() {
        //业务云获取组织的方法
        return AdminOrgBusinesServiceHelper.getAdminorgPageInfoMode();
    }
}
