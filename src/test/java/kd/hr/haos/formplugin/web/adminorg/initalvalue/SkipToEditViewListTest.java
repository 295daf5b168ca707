/*
 * Checks the org type list. The first filter column defaults to 1 while the second has no default,
 * and double-clicking row 4 shows the org type form for pk 4 as a modal.
 */
package kd.hr.haos.formplugin.web.adminorg.initalvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import kd.bos.base.BaseShowParameter;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.ShowType;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class SkipToEditViewListTest extends HostTestSupport {

    @Test
    void enableFilterDefaultsToOneAndDoubleClickOpensTheTypeModally() {
        FormView view = openList("haos_adminorgtype");

        assertEquals("1", ((CommonFilterColumn) view.getFilterColumns().get(0)).getDefaultValue());
        assertNull(((CommonFilterColumn) view.getFilterColumns().get(1)).getDefaultValue());

        view.doubleClickRow(4L);
        // Index 0 is the form shown by the double click, since nothing was shown before it.
        BaseShowParameter shown = (BaseShowParameter) view.getShownForms().get(0);
        assertEquals("haos_adminorgtype", shown.getFormId());
        assertEquals(4L, shown.getPkId());
        assertEquals(ShowType.Modal, shown.getOpenStyle().getShowType());
    }
}
