package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.form.FormShowParameter;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class AdminOrgTreeFilterPlugInTest extends HostTestSupport {

    @Test
    void optionsDefaultFromParamsAndAChangeIsWrittenToTheParentList() {
        FormView list = openList("haos_adminorgf7");
        list.showForm(with(new FormShowParameter(), "haos_adminorgtreefilter", "chkshowdept", "false"));
        FormView filter = lastChild(list);
        Map<String, Object> params = list.getFormShowParameter().getCustomParams();

        assertEquals(false, filter.getModel().getValue("chkshowdept"));
        assertEquals(false, filter.getModel().getValue("chkshowdisable"));

        filter.getClientActions().clear();
        filter.setValue("chkshowdisable", true);
        assertEquals(false, params.get("chkshowdept"));
        assertEquals(true, params.get("chkshowdisable"));
        assertEquals(list.getPageId(), filter.getClientActions().get("sendFormAction"));
    }
}
