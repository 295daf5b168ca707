/*
 * Opens the strategy tips form and checks the fixed prefix of each of its six labels.
 */
package kd.hr.haos.formplugin.web.stratgy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class EmpStratgyTipsPluginTest extends HostTestSupport {

    @Test
    void fillsTheSixTips() {
        FormView view = open("haos_empstratgy_tips");

        assertTrue(text(view, "lbl_1").startsWith("业务管理关系策略的优先级"));
        // Label i holds case i - 1, so lbl_2 must start with 情况1 and lbl_6 must start with 情况5.
        for (int i = 2; i <= 6; i++) {
            assertTrue(text(view, "lbl_" + i).startsWith("情况" + (i - 1)));
        }
    }
}
