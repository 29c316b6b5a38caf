/*
 * Thin static wrappers over fastjson's TypeUtils with no logic of their own; the private
 * constructor keeps the class from being instantiated.
 */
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
        // Example: 42 and "42" both give 42.
        return TypeUtils.castToInt(value);
    }

    /**
     * The class a type stands for: a parameterized type gives its raw class, a type variable or
     * wildcard its first bound, a generic array an array class.
     */
    public static Class<?> toRawClass(java.lang.reflect.Type type) {
        return TypeUtils.getClass(type);
    }
}
