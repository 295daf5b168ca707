/*
 * Work role page edit form that overrides getWorkRolesPageInfo of its base plugin so the page info
 * comes from WorkRoleServiceHelper.
 */
package kd.hr.haos.formplugin.web.workrole;

import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * @Description: 工作角色页面编辑界面
 */
public class WorkRolesPageEidt extends kd.hrmp.hbos.formplugin.web.workrole.WorkRolesPageEidt {
    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return WorkRoleServiceHelper.getWorkRolesPageInfo();
    }
}
