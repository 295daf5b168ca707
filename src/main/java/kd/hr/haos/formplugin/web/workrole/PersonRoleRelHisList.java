/*
 * History view of the person–role relation list; it overrides getWorkRolesPageInfo so the page
 * info comes from WorkRoleServiceHelper.
 */
package kd.hr.haos.formplugin.web.workrole;

import kd.hr.haos.business.service.WorkRoleServiceHelper;
import kd.hrmp.hbos.common.model.WorkRolesPageInfoModel;

/**
 * @Description: 人员角色关系列表--历史视图
 */
public class PersonRoleRelHisList extends kd.hrmp.hbos.formplugin.web.workrole.PersonRoleRelHisList {
    protected WorkRolesPageInfoModel getWorkRolesPageInfo() {
        return WorkRoleServiceHelper.getWorkRolesPageInfo();
    }
}
