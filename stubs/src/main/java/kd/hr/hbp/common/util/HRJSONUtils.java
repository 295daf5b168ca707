// Stand-in for the host API (HR platform): JSON helpers, handed on to fastjson.
package kd.hr.hbp.common.util;

import java.io.IOException;
import java.util.List;

import com.alibaba.fastjson.JSON;

public final class HRJSONUtils {

    private HRJSONUtils() {
    }

    @SuppressWarnings("rawtypes")
    public static <T> List<T> cast(String json, Class<? extends List> listType, Class<T> itemType) throws IOException {
        try {
            return JSON.parseArray(json, itemType);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
