/*
 * Checks the org user guide form and the helper that opens it. The guide's progress bar starts at
 * 70 percent, and the helper shows the guide in EDIT inside the tabpageorginfo tab of the view it
 * is given.
 */
package kd.hr.haos.formplugin.web.userguide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.bill.OperationStatus;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.control.ProgressBar;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;
import kd.hr.haos.formplugin.web.userguide.help.AdminOrgUserGuideHelper;

class AdminOrgUserGuidePlugInTest extends HostTestSupport {

    @Test
    void guideOpensInItsTabAt70Percent() {
        assertEquals(70, open("haos_orguserguide").<ProgressBar>getControl("progressbarap").getPercent());

        // The tips form only serves as the view that the helper shows the guide into.
        FormView view = open("haos_empstratgy_tips");
        AdminOrgUserGuideHelper.adminOrgInitOverview(view);
        FormShowParameter guide = view.getShownForms().get(0);
        assertEquals("haos_orguserguide", guide.getFormId());
        assertEquals(ShowType.InContainer, guide.getOpenStyle().getShowType());
        assertEquals("tabpageorginfo", guide.getOpenStyle().getTargetKey());
        assertEquals(OperationStatus.EDIT, guide.getStatus());
        // orgId is expected as an empty string, not null.
        assertEquals("", guide.getCustomParam("orgId"));
    }
}
