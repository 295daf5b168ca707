// Stand-in for the host API (HR platform): the full url of an image of the image server,
// set by the system property "image.server" (this machine by default).
package kd.hr.hbp.common.util;

public final class HRImageUrlUtil {

    private HRImageUrlUtil() {
    }

    public static String getImageFullUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return System.getProperty("image.server", "http://localhost:8080") + (path.startsWith("/") ? "" : "/") + path;
    }
}
