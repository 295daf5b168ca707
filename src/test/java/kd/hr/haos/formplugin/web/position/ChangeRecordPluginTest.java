/*
 * Tests the position change record detail, which renders two panels of field rows. Old values sit
 * on the left in #000000 and new values on the right in #26B175. A later version lists only the
 * fields that changed, while the first version lists every filled field against an empty value on
 * the left.
 */
package kd.hr.haos.formplugin.web.position;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class ChangeRecordPluginTest extends HostTestSupport {

    @Test
    void showsOnlyTheChangedFieldsOldLeftNewRightInGreen() {
        FormView view = open("haos_positionrecorddetail", "pkId", "2");

        assertEquals(asList("名称:财务主管 #000000", "行政组织:华东公司 #000000"), fieldRows(view, "leftpanel"));
        assertEquals(asList("名称:财务经理 #26B175", "行政组织:财务部 #26B175"), fieldRows(view, "rightpanel"));
    }

    @Test
    void theFirstVersionShowsEveryFilledFieldAgainstNone() {
        FormView view = open("haos_positionrecorddetail", "pkId", "1");

        assertEquals(asList("编码:POS001 #26B175", "名称:财务主管 #26B175", "行政组织:华东公司 #26B175",
                "设立日期:2010-01-01 #26B175", "使用状态:已启用 #26B175"), fieldRows(view, "rightpanel"));
        assertEquals(asList("编码:无 #000000", "名称:无 #000000", "行政组织:无 #000000", "设立日期:无 #000000",
                "使用状态:无 #000000"), fieldRows(view, "leftpanel"));
    }

    @Test
    void aFieldWithoutCaptionKeepsTheLaterCaptionsInPlace() {
        // This form's field list puts a dotted path without a caption first; its caption comes out
        // as null, yet the name field still gets its own caption.
        FormView view = open("haos_test_changerecord", "pkId", "2");

        assertEquals(asList("null:A0101 #26B175", "名称:财务经理 #26B175"), fieldRows(view, "rightpanel"));
    }

    /** A change record whose first field is a dotted path without a caption. */
    public static class OrgNumberChangeRecord extends PositionChangeRecordDetailPlugin {
        @Override
        protected String[] getFieldArray() {
            return new String[] {"adminorg.number", "name"};
        }
    }

    /** "caption:value color" of each field row: panel -> column panel -> context panel -> rows of label, colon, value. */
    private static List<String> fieldRows(FormView view, String panel) {
        // Item 1 of each row is the colon label and is skipped. The caption comes from item 0, and
        // the value text and its colour come from item 2.
        return items(items(view.getControlMetadata().get(panel)).get(0)).stream().map(ChangeRecordPluginTest::items)
                .map(row -> row.get(0).get("name") + ":" + row.get(2).get("name") + " " + row.get(2).get("foreColor"))
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> control) {
        // Every level of the control metadata keeps its children as a list of maps under items.
        return (List<Map<String, Object>>) control.get("items");
    }
}
