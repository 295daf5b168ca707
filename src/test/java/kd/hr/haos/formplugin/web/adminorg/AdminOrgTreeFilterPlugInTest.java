/*
 * Drives the tree filter popup opened over the admin org F7 list. Its two checkboxes start from
 * the custom params passed in: chkshowdept is given as false, and chkshowdisable is absent and
 * reads false. A change is written back into the parent list's custom params and sends a form
 * action to the list page, which rebuilds the list's tree.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.form.FormShowParameter;
import kd.bos.host.DataStore;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgTreeFilterPlugInTest extends HostTestSupport {

    @Test
    void optionsDefaultFromParamsAndAChangeRebuildsTheParentListsTree() {
        DataStore.load("{\"perm_orggrant\":[{\"user\":1,\"org\":300}]}");
        FormView list = openList("haos_adminorgf7");
        assertEquals(Arrays.asList(COMPANY, FINANCE, HR, RECRUIT, RD), treeIds(list));
        list.showForm(with(new FormShowParameter(), "haos_adminorgtreefilter", "chkshowdept", "false"));
        FormView filter = lastChild(list);
        Map<String, Object> params = list.getFormShowParameter().getCustomParams();

        assertEquals(false, filter.getModel().getValue("chkshowdept"));
        assertEquals(false, filter.getModel().getValue("chkshowdisable"));

        // Cleared first so that the assertion below sees only the action produced by this change.
        filter.getClientActions().clear();
        filter.setValue("chkshowdisable", true);
        assertEquals(false, params.get("chkshowdept"));
        assertEquals(true, params.get("chkshowdisable"));
        assertEquals(list.getPageId(), filter.getClientActions().get("sendFormAction"));
        // With departments hidden only COMPANY remains. Showing departments again returns all
        // five, and then hiding disabled orgs drops RD, so RD is the one treated as disabled.
        assertEquals(Arrays.asList(COMPANY), treeIds(list));
        filter.setValue("chkshowdept", true);
        assertEquals(Arrays.asList(COMPANY, FINANCE, HR, RECRUIT, RD), treeIds(list));
        filter.setValue("chkshowdisable", false);
        assertEquals(Arrays.asList(COMPANY, FINANCE, HR, RECRUIT), treeIds(list));
    }
}
