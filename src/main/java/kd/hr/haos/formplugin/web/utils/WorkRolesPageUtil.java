/*
 * Opens the person–role relation list for one work role in a new main tab. The role is looked up
 * by id, and the haos_personrolerellist list is shown through bos_list. The list is filtered to
 * rows whose role equals that id, and its caption is the role name when the role is found.
 */
package kd.hr.haos.formplugin.web.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.business.service.WorkRoleServiceHelper;

/**
 * @ClassName:WorkRolesPageUtil
 * @Description:工作角色相关列表的跳转
 */

public class WorkRolesPageUtil {
    public static void openRelationList(Long roleId, IFormView formView) {
        //通过roleId得到角色
        DynamicObject role=WorkRoleServiceHelper.getRoleByRoleId(roleId);
        //弹出人员角色关系列表
        ListShowParameter formShowParameter = new ListShowParameter();
        formShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        formShowParameter.setFormId("bos_list");
        //弹出人员角色关系表单单据列表
        formShowParameter.setBillFormId("haos_personrolerellist");
        formShowParameter.setCustomParam("roleId", roleId);
        // The filter uses roleId itself, so it is applied even when the lookup above returns null.
        QFilter qFilter = new QFilter("role", "=", roleId);
        formShowParameter.getListFilterParameter().setFilter(qFilter);
        // The caption and the role's org are set only when the role exists; otherwise the list
        // opens with the default caption.
        if (role != null) {
            formShowParameter.setCaption(role.getString("name")+ ResManager.loadKDString("-员工","WorkRolesTreeList_1", "hrmp-haos-formplugin"));
            // The role's admin org id is passed as a string under currentObjectPKId, which
            // PersonRoleRelList.setFilter reads to restrict rows to that org.
            formShowParameter.setCustomParam("currentObjectPKId", String.valueOf(role.getLong("adminorg.id")));
        }
        formView.showForm(formShowParameter);
    }
}
