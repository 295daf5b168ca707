/*
 * Checks that openRelationList opens a bos_list of haos_personrolerellist in a new main tab for
 * role 10. The role id is passed as a Long custom parameter, and the list gets a filter that
 * selects that role's relation rows.
 */
package kd.hr.haos.formplugin.web.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.form.ShowType;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.haos.formplugin.web.HostTestSupport;

class WorkRolesPageUtilTest extends HostTestSupport {

    @Test
    void opensThePersonRelationsOfTheRole() {
        FormView view = open("haos_empstratgy_tips");

        WorkRolesPageUtil.openRelationList(10L, view);
        ListShowParameter list = (ListShowParameter) view.getShownForms().get(0);
        assertEquals("bos_list", list.getFormId());
        assertEquals("haos_personrolerellist", list.getBillFormId());
        assertEquals(ShowType.MainNewTabPage, list.getOpenStyle().getShowType());
        assertEquals("华东公司负责人-员工", list.getCaption());
        assertEquals(10L, list.getCustomParam("roleId"));
        // select takes an array of filters, so the list's single filter is wrapped. Rows 1 and 2
        // are the ones that the filter must match.
        QFilter[] filter = {list.getListFilterParameter().getFilter()};
        assertEquals(Arrays.asList(1L, 2L), ids(DataStore.select("haos_personrolerel", filter, null)));
        // the list's own plugin filters by the role's org
        assertEquals(Arrays.asList(1L, 2L), ids(lastChild(view).getRows()));
    }
}
