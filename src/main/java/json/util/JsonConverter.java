package json.util;

import com.alibaba.fastjson.util.TypeUtils;

/**
 * Converts raw payload values read from an attachment's JSON into typed values.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    /**
     * Numbers and numeric strings become an Integer. A missing value gives null, so a caller that
     * assigns it to an int field throws and keeps the field's previous value; a value that is not
     * a number throws as well.
     */
    public static Integer toInt(Object value) {
        return TypeUtils.castToInt(value);
    }
}
