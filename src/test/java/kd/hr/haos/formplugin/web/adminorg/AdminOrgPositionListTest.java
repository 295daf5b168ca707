/*
 * Opens the position list for one org and checks that only its positions are listed. It then
 * follows the name link to a modal tips page, the number link to the position bill in a new main
 * tab, and a row open that passes the entity type.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.base.BaseShowParameter;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgPositionListTest extends HostTestSupport {

    @Test
    void listsTheOrgsPositionsAndOpensThemFromTheLinks() {
        // Adds a position of the company, which must not appear in the list opened for FINANCE.
        DataStore.load("{\"haos_position\":[{\"id\":1002,\"name\":\"总经理\",\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":513478270172389376}}]}");
        FormView view = openList("haos_position", "currentObjectPKId", String.valueOf(FINANCE));
        List<FormShowParameter> shown = view.getShownForms();

        // 1002 is left out because it belongs to another org.
        assertEquals(Arrays.asList(1000L, 1001L), ids(view.getRows()));

        view.clickLink("name", 1000L);
        assertEquals("haos_positionlisttips", shown.get(0).getFormId());
        assertEquals(ShowType.Modal, shown.get(0).getOpenStyle().getShowType());
        // The position id reaches the tips page as a string custom param.
        assertEquals("1000", shown.get(0).getCustomParam("position"));

        view.clickLink("number", 1000L);
        BaseShowParameter bill = (BaseShowParameter) shown.get(1);
        assertEquals("haos_position", bill.getFormId());
        assertEquals("1000", bill.getPkId());
        assertEquals(ShowType.MainNewTabPage, bill.getOpenStyle().getShowType());
        assertEquals("岗位-财务经理", bill.getCaption());

        view.openRow(1001L);
        // shown keeps forms in the order they were opened, so index 2 is the form opened for the
        // row.
        assertEquals("1020", shown.get(2).getCustomParam("hbss_entitytype_id"));
    }
}
