// Stand-in for the host API (HR platform): Excel export, handed on to Apache POI; the file goes to the
// temporary folder (the host's file server) and its url is returned.
package kd.hr.hbp.business.servicehelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class HRExportDataHelper {

    private HRExportDataHelper() {
    }

    public static String getExportExcelUrl(String name, List<Map<String, Object>> rows, List<HRExportHeadObject> heads)
            throws IOException {
        File file = File.createTempFile(name + "_", ".xlsx");
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet(name);
            Row headRow = sheet.createRow(0);
            for (int c = 0; c < heads.size(); c++) {
                headRow.createCell(c).setCellValue(heads.get(c).getName());
            }
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < heads.size(); c++) {
                    Object value = rows.get(r).get(heads.get(c).getKey());
                    row.createCell(c).setCellValue(value == null ? "" : String.valueOf(value));
                }
            }
            book.write(out);
        }
        return file.toURI().toString();
    }
}
