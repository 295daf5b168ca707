/*
 * Runs the position batch import plugin over rows built from JSON. It checks both the messages
 * logged per row number and what is stored in haos_position. importRows gives each row defaults
 * for number, name and admin org, so each test writes only the fields it varies, and the option
 * selects new or override mode. The tests cover defaults, the index range, establishment dates,
 * parent loops, org permission and job grade ranges.
 */
package kd.hr.haos.formplugin.web.position.impt;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.host.DataStore;
import kd.hr.haos.formplugin.web.HostTestSupport;

class HRPositionBatchImportPluginTest extends HostTestSupport {

    @Test
    void storesNewRowsWithTheDefaultRoleTypeAndNamesFromTheName() {
        // Row 1 takes its parent position by number and leaves simplename and rolename empty, so
        // both fall back to the name. Row 2 sets them explicitly and keeps them.
        Map<Integer, List<String>> messages = importRows("new", "{\"parent\": " + ref("number", "POS001") + "}",
                "{\"simplename\": \"简\", \"rolename\": \"角色\"}");

        assertTrue(messages.isEmpty(), messages.toString());
        DynamicObject first = stored("N1");
        // Row 1 must get role type 1020, status C, enable 2, the company of its admin org, and
        // parent role 12 with POS001 given as its parent.
        assertEquals(1020L, first.getLong("roletype.id"));
        assertEquals(asList("岗位1", "岗位1", "C", "2"), asList(first.getString("simplename"),
                first.getString("rolename"), first.getString("status"), first.getString("enable")));
        assertEquals(COMPANY, first.getLong("company.id"));
        assertEquals(12L, first.getLong("parentrole.id"));
        assertEquals(asList("简", "角色"), asList(stored("N2").getString("simplename"), stored("N2").getString("rolename")));
    }

    @Test
    void indexMustLieBetweenZeroAnd999AndAtMostFiveCharacters() {
        // Rows 1 and 4 hold the limits 0 and 999 and pass. 1000 is out of range, 000001 has six
        // characters and abc is not a number.
        Map<Integer, List<String>> messages = importRows("new", "{\"index\": 0}", "{\"index\": 1000}",
                "{\"index\": \"000001\"}", "{\"index\": 999}", "{\"index\": \"abc\"}");

        assertEquals(asList(2, 3, 5), new ArrayList<>(messages.keySet()));
        assertEquals(singletonList("【排序号】请填写0-999之间的数字；"), messages.get(3));
        assertEquals(singletonList("【排序号】请填写0-999之间的数字；"), messages.get(5));
    }

    @Test
    void establishmentDateComesFromParentOrAdminOrgAndMayNotBeLaterThanToday() {
        // Row 1 takes its date from parent POS002 and row 2 from admin org A01. Row 3 gives
        // 2000-01-01 yet is stored as 2006-01-01, and row 5 with the same date and parent POS002
        // is stored as 2012-01-01. So an explicit date earlier than the one from the parent or
        // admin org does not stand, and row 4's future date is rejected.
        Map<Integer, List<String>> messages = importRows("new", "{\"parent\": " + ref("number", "POS002") + "}",
                "{\"adminorg\": " + ref("number", "A01") + "}", "{\"establishmentdate\": \"2000-01-01\"}",
                "{\"establishmentdate\": \"2999-01-01\"}",
                "{\"establishmentdate\": \"2000-01-01\", \"parent\": " + ref("number", "POS002") + "}");

        assertEquals(singletonList("设立日期不能晚于当前日期；"), messages.get(4));
        assertEquals(1, messages.size());
        assertEquals(asList("2012-01-01", "2005-03-01", "2006-01-01", "2012-01-01"),
                asList(date("N1"), date("N2"), date("N3"), date("N5")));
        assertNull(stored("N4"));
    }

    @Test
    void parentMayNotBeThePositionItselfOrOneOfItsDescendants() {
        // stored parents that loop (X1 -> X2 -> X1): the walk up stops after MAX_TIMES levels
        DataStore.load("{\"haos_position\": [{\"id\": 2001, \"number\": \"X1\", \"name\": \"X1\", \"parent\": {\"entity\": \"haos_position\", \"id\": 2002}},"
                + "{\"id\": 2002, \"number\": \"X2\", \"parent\": {\"entity\": \"haos_position\", \"id\": 2001}}]}");
        // Override mode: row 3, numbered POS002, overwrites the stored position 1001 with its
        // name, as the assertion below shows.
        Map<Integer, List<String>> messages = importRows("override",
                "{\"number\": \"POS001\", \"parent\": " + ref("number", "POS002") + "}",
                "{\"number\": \"POS002\", \"parent\": " + ref("number", "POS002") + "}",
                "{\"number\": \"POS002\", \"parent\": " + ref("number", "POS001") + "}",
                "{\"number\": \"POS002\", \"parent\": " + ref("number", "X1") + "}");

        // Row 1 makes POS001 a child of POS002, which lies below POS001, so it is rejected. Row 2
        // names itself as parent. Row 3 hangs POS002 under POS001, which passes and is written.
        assertTrue(messages.get(1).contains("岗位【会计】是当前的下级，不能作为当前岗位的上级岗位，请重新填写；"), messages.toString());
        assertEquals(singletonList("不能将当前岗位设置为【上级岗位】，请重新填写；"), messages.get(2));
        assertNull(messages.get(3));
        assertEquals("岗位3", DataStore.find("haos_position", 1001L).getString("name"));
        assertTrue(messages.get(4).contains("岗位【X1】是当前的下级，不能作为当前岗位的上级岗位，请重新填写；"), messages.toString());
    }

    @Test
    void adminOrgWithoutPermissionIsRejected() {
        // The importing user lacks permission for A02, so the row gets the permission message and
        // is not stored.
        Map<Integer, List<String>> messages = importRows("new", "{\"adminorg\": " + ref("number", "A02") + "}");

        assertTrue(messages.get(1).contains("您没有行政组织【研发部】的权限；"), messages.toString());
        assertNull(stored("N1"));
    }

    @Test
    void jobGradesMustLieInTheJobsRangeLowToHigh() {
        // Grants user 1 org 1 and builds grades G1 to G4, each with sequence equal to its id. It
        // also builds job 会计师, whose range runs from grade 2 to grade 3.
        DataStore.load("{\"perm_orggrant\": [{\"user\": 1, \"org\": 1}],"
                + "\"hbss_jobscm\": [{\"id\": 1, \"name\": \"职位体系\", \"enable\": \"1\"}],"
                + "\"hbss_jobgradescm\": [{\"id\": 1, \"name\": \"职等方案\", \"enable\": \"1\"}],"
                + "\"hbss_jobgrade\": [" + grade(1) + "," + grade(2) + "," + grade(3) + "," + grade(4) + "],"
                + "\"hbss_job\": [{\"id\": 1, \"name\": \"会计师\", \"enable\": \"1\", \"jobscm\": {\"entity\": \"hbss_jobscm\", \"id\": 1},"
                + "\"lowjobgrade\": {\"entity\": \"hbss_jobgrade\", \"id\": 2}, \"highjobgrade\": {\"entity\": \"hbss_jobgrade\", \"id\": 3}}]}");
        String job = "{\"jobhrbu\": " + ref("name", "华东HR业务单元") + ", \"jobscm\": " + ref("name", "职位体系")
                + ", \"job\": " + ref("name", "会计师") + ", \"lowjobgrade\": " + ref("name", "G%s")
                + ", \"highjobgrade\": " + ref("name", "G%s") + "}";

        Map<Integer, List<String>> messages = importRows("new", String.format(job, 2, 3), String.format(job, 2, 4),
                String.format(job, 3, 2));

        // Row 1 (G2 to G3) fits and stores grade ids 2 and 3. Row 2 reaches G4, outside the job's
        // range, and row 3 puts the higher grade first.
        assertEquals(asList(2L, 3L), asList(stored("N1").getLong("lowjobgrade"), stored("N1").getLong("highjobgrade")));
        assertEquals(singletonList("请填写职位{会计师}范围内的职等信息；"), messages.get(2));
        assertEquals(singletonList("请检查【职等】顺序是否填写正确；"), messages.get(3));
    }

    /** Imports one haos_position row a text: number Nn, name 岗位n and admin org 财务部 unless the text gives others. */
    private static Map<Integer, List<String>> importRows(String option, String... rows) {
        List<ImportBillData> bills = new ArrayList<>();
        for (int n = 1; n <= rows.length; n++) {
            // Defaults are set first and putAll then overlays the test's fields, so a row's own
            // number, name or adminorg replaces the default.
            JSONObject row = JSON.parseObject("{\"rownum\": " + n + ", \"number\": \"N" + n + "\", \"name\": \"岗位" + n
                    + "\", \"adminorg\": " + ref("number", "A0101") + "}");
            row.putAll(JSON.parseObject(rows[n - 1]));
            JSONObject entity = new JSONObject();
            entity.put("haos_position", row);
            JSONObject data = new JSONObject();
            data.put("data", entity);
            bills.add(new ImportBillData(data));
        }
        ImportLogger logger = new ImportLogger();
        new HRPositionBatchImportPlugin().importRows("haos_position", option, bills, logger);
        return logger.getMessages();
    }

    private static String ref(String prop, String value) {
        // Builds a reference cell naming the property to match on and its value; for example,
        // ref("number", "A01") gives {"importprop": "number", "number": "A01"}.
        return "{\"importprop\": \"" + prop + "\", \"" + prop + "\": \"" + value + "\"}";
    }

    private static String grade(int sequence) {
        return "{\"id\": " + sequence + ", \"name\": \"G" + sequence + "\", \"sequence\": " + sequence
                + ", \"enable\": \"1\", \"jobgradescm\": {\"entity\": \"hbss_jobgradescm\", \"id\": 1}}";
    }

    private static DynamicObject stored(String number) {
        return DataStore.rows("haos_position").stream().filter(r -> number.equals(r.getString("number"))).findFirst()
                .orElse(null);
    }

    private static String date(String number) {
        return new SimpleDateFormat("yyyy-MM-dd").format(stored(number).getDate("establishmentdate"));
    }
}
