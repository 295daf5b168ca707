/*
 * Clicking label labelap3 on the no-org-types notice must return the value A to the caller and
 * close the form.
 */
package kd.hr.haos.formplugin.web.adminorg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class NoOrgTypesNoticePlugInTest extends HostTestSupport {

    @Test
    void clickingTheLinkReturnsAAndCloses() {
        FormView view = open("haos_noorgtypesnotice");

        view.click("labelap3");
        assertEquals("A", view.getReturnData());
        assertTrue(view.isClosed());
    }
}
