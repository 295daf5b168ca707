// Stand-in for the host API: array helpers.
package kd.bos.dataentity.utils;

import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The result keeps the runtime type of the first array. */
    public static <T> T[] addAll(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
