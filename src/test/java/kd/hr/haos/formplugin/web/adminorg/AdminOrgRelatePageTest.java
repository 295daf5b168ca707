/*
 * Checks the yearly-check pages tied to an admin org. The list is opened with the company's id as
 * currentObjectPKId and must show only ids 1 and 2, leaving out row 3 that was loaded for org 200.
 * A new check opened from that list must start on the company, with checker and recorder prefilled
 * to the same person and no unsaved change.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import kd.bos.base.BaseShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgRelatePageTest extends HostTestSupport {

    @Test
    void yearlyChecksOfTheOrgAreListedAndANewOneIsFilledIn() {
        DataStore.load("{\"haos_yearlycheck\":[{\"id\":3,\"adminorg\":{\"entity\":\"haos_adminorg\",\"id\":200},\"year\":2020}]}");
        FormView list = openList("haos_yearlycheck", "currentObjectPKId", String.valueOf(COMPANY));
        assertEquals(Arrays.asList(1L, 2L), ids(list.getRows()));

        list.showForm(with(new BaseShowParameter(), "haos_yearlycheck"));
        FormView check = lastChild(list);
        assertEquals(COMPANY, check.getDataEntity().getLong("adminorg.id"));
        assertEquals("张三", ((DynamicObject) check.getModel().getValue("checkman")).getString("name"));
        assertEquals("张三", ((DynamicObject) check.getModel().getValue("recorder")).getString("name"));
        assertFalse(check.getModel().getDataChanged());

        // Setting the check date to 2023-03-15 must derive both year and yearstr as 2023, and
        // exsityear must read 2022,2021, with its trailing comma.
        check.setValue("checkdate", DataStore.value("2023-03-15"));
        assertEquals("2023", String.valueOf(check.getModel().getValue("year")));
        assertEquals("2023", String.valueOf(check.getModel().getValue("yearstr")));
        assertEquals("2022,2021,", check.getModel().getValue("exsityear"));
    }
}
