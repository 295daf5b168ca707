/*
 * Work role page list that overrides getWorkRolesPageInfo of its base plugin so the page info
 * comes from WorkRoleServiceHelper.
 */
package kd.hr.haos.formplugin.web.workrole;

import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * @Description: 工作角色页面列表
 */
public class WorkRolesPageList extends kd.hrmp.hbos.formplugin.web.workrole.WorkRolesPageList {
    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return WorkRoleServiceHelper.getWorkRolesPageInfo();
    }
}
