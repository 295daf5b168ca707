/*
 * Work role tree list that overrides getWorkRolesPageInfo of its base plugin so the page info
 * comes from WorkRoleServiceHelper.
 */
package kd.hr.haos.formplugin.web.workrole;

import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * @Description: 工作角色树形列表界面
 */
public class WorkRolesTreeList extends kd.hrmp.hbos.formplugin.web.workrole.WorkRolesTreeList {
    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return WorkRoleServiceHelper.getWorkRolesPageInfo();
    }
}
