// Stand-in for the host API: object helpers.
package kd.bos.dataentity.utils;

import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** null, "" and empty collections or maps are empty. */
    public static boolean isEmpty(Object value) {
        return value == null || "".equals(value) || value instanceof Collection && ((Collection<?>) value).isEmpty()
                || value instanceof Map && ((Map<?, ?>) value).isEmpty();
    }
}
