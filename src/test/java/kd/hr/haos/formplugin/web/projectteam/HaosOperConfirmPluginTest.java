/*
 * Tests the operation confirm dialog, which takes its content from custom params. The operation
 * type picks the caption and label texts, the counts fill the number labels, and isvalidedate
 * shows the date panel. On confirm it calls the method named by classname and methodname with the
 * parameters and the view, then returns a map with ret, methodname and, on failure, message.
 * Export writes the given rows under the given headers into an xlsx offered for download.
 */
package kd.hr.haos.formplugin.web.projectteam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import kd.bos.form.IFormView;
import kd.bos.host.FormView;
import kd.hr.haos.formplugin.web.HostTestSupport;

class HaosOperConfirmPluginTest extends HostTestSupport {

    /**
     * Reflection target: run records what it receives in the static field, and fail always throws.
     */
    public static class Target {
        static Object received;

        public static void run(Object parameters, IFormView view) {
            received = parameters;
        }

        public static void fail(Object parameters, IFormView view) {
            throw new IllegalStateException("不能启用");
        }
    }

    private static String name(FormView view, String key) {
        // The label text sits under name in the control's metadata.
        return (String) view.getControlMetadata().get(key).get("name");
    }

    @Test
    void captionAndLabelsFollowTheOperationType() {
        // Custom params are passed as alternating keys and values.
        FormView view = open("haos_oper_confirm", "opertype", "enable", "allnum", "5", "fitnum", "4", "nofitnum", "1",
                "isvalidedate", true);

        assertEquals("启用确认", view.getFormShowParameter().getCaption());
        assertEquals(Arrays.asList("5", "4", "1"), Arrays.asList(name(view, "allnum"), name(view, "fitnum"), name(view, "nofitnum")));
        // All three labels, opertypetitle0 to opertypetitle2, show the same text for the enable
        // operation.
        for (int i = 0; i < 3; i++) {
            assertEquals("启用操作", name(view, "opertypetitle" + i));
        }
        assertEquals("协作关系", name(view, "operation"));
        assertTrue(view.getVisibility().get("datepanel") && view.getVisibility().get("validedate"));
        assertFalse(view.getVisibility().get("invalidedate"));

        // Without opertype, the given opertypetitle and operation text appear as they are, the
        // caption reads as a delete confirmation and the date panel stays hidden. For disable, an
        // explicit caption param is used as the caption.
        FormView delete = open("haos_oper_confirm", "opertypetitle", "删除团队", "operation", "项目团队");
        assertEquals("删除确认", delete.getFormShowParameter().getCaption());
        assertEquals("删除团队", name(delete, "opertypetitle2"));
        assertEquals("项目团队", name(delete, "operation"));
        assertFalse(delete.getVisibility().get("datepanel"));
        assertEquals("停用", open("haos_oper_confirm", "opertype", "disable", "caption", "停用").getFormShowParameter().getCaption());
    }

    @Test
    void confirmCallsTheNamedMethodAndReturnsItsResult() {
        String target = Target.class.getName();
        FormView view = open("haos_oper_confirm", "classname", target, "methodname", "run", "parameters", "团队1");

        view.click("confirm");
        Map<?, ?> result = (Map<?, ?>) view.getReturnData();
        assertEquals("团队1", Target.received);
        assertEquals(Boolean.TRUE, result.get("ret"));
        assertEquals("run", result.get("methodname"));
        assertTrue(view.isClosed());

        FormView failing = open("haos_oper_confirm", "classname", target, "methodname", "fail");
        // A throwing method makes the click itself throw. Even so, the return data holds ret false
        // with the exception message, and the form stays open.
        assertThrows(RuntimeException.class, () -> failing.click("confirm"));
        result = (Map<?, ?>) failing.getReturnData();
        assertEquals(Boolean.FALSE, result.get("ret"));
        assertEquals("不能启用", result.get("message"));
        assertFalse(failing.isClosed());
    }

    @Test
    void exportOffersTheRowsAsExcelDownload() throws Exception {
        Map<String, Object> row = new HashMap<>();
        row.put("number", "T001");
        row.put("name", "团队一");
        FormView view = open("haos_oper_confirm", "excelname", "teams", "exportdatalist", Collections.singletonList(row),
                "headdatalist", "[{\"key\":\"number\",\"name\":\"编码\"},{\"key\":\"name\",\"name\":\"名称\"}]");

        // The download action carries a file URI to the written workbook. Row 0 holds the header
        // names in headdatalist order and row 1 holds the values looked up by key.
        view.click("exportexcel");
        String url = (String) view.getClientActions().get("download");
        try (XSSFWorkbook book = new XSSFWorkbook(new File(URI.create(url)))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("编码", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("名称", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("T001", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("团队一", sheet.getRow(1).getCell(1).getStringCellValue());
        }
    }
}
