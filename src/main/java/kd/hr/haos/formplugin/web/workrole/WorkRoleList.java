/*
 * Work role list that overrides getWorkRolesPageInfo of the base list plugin so its page info
 * comes from WorkRoleServiceHelper.
 */
package kd.hr.haos.formplugin.web.workrole;

import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * @Description: 工作角色列表
 */
public class WorkRoleList extends kd.hrmp.hbos.formplugin.web.workrole.WorkRoleList {
    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return WorkRoleServiceHelper.getWorkRolesPageInfo();
    }
}
