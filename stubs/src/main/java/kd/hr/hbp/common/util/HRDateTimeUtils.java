// Stand-in for the host API (HR platform): date helpers.
package kd.hr.hbp.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class HRDateTimeUtils {

    private HRDateTimeUtils() {
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String getTrancateDateFromTimestamp(Timestamp timestamp) {
        return format(timestamp, "yyyy-MM-dd");
    }

    /** The system's open end date, 2999-12-31. */
    public static Date getSysMaxDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2999, Calendar.DECEMBER, 31);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** Whether the day of the first date is after the day of the second. */
    public static boolean dayAfter(Date first, Date second) {
        return format(first, "yyyyMMdd").compareTo(format(second, "yyyyMMdd")) > 0;
    }

    public static boolean dayBefore(Date first, Date second) {
        return format(first, "yyyyMMdd").compareTo(format(second, "yyyyMMdd")) < 0;
    }
}
