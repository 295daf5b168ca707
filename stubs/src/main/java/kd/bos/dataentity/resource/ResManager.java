// Stand-in for the host API: localised texts; one language here, so the text passed in is the text.
package kd.bos.dataentity.resource;

public final class ResManager {

    private ResManager() {
    }

    public static String loadKDString(String text, String resourceId, String systemType, Object... args) {
        return args == null || args.length == 0 ? text : String.format(text, args);
    }

    public static String loadResFormat(String text, String resourceId, String systemType, Object... args) {
        return loadKDString(text, resourceId, systemType, args);
    }
}
