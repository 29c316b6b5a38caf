/*
 * Holds a typed array of configuration values, built either from a JSONArray or from an existing
 * array. parseJsonArray converts each JSON element through ValueParser into the requested wrapper
 * type and drops elements that do not convert. convert is the entry used by CompatConverter for
 * IMA values: it passes an existing CompatArray through unchanged, parses a JSONArray, and returns
 * null for any other input or element type.
 */
package com.netease.nrtc.compat2;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 特化的数组类型，用于获取底层返回数组配置
 */
public class CompatArray implements Serializable {

    /**
     * When built from JSON or through create, the runtime component type matches the requested
     * type, so the array can be cast to, for example, Integer[].
     */
    @SuppressWarnings("WeakerAccess")
    public final Object [] mIncludes;

    @SuppressWarnings("unchecked")
    public CompatArray(Class<?> type, JSONArray includes) {
        mIncludes = parseJsonArray(includes, type);
    }

    public static CompatArray convert(Class<?> type, Object origin) {
        // Only these five wrapper types are accepted. For Float or any other type the result is
        // null, even when origin is a valid JSONArray.
        if (type == Integer.class || type == Long.class || type == Double.class
                || type == String.class || type == Boolean.class) {
            // An existing CompatArray is returned as is, without checking that its element type
            // matches type.
            if (origin instanceof CompatArray) {
                return CompatArray.class.cast(origin);
            } else if (origin instanceof JSONArray) {
                return new CompatArray(type, (JSONArray) origin);
            }
        }
        return null;
    }

    public static CompatArray create(Object [] includes, Class type) {
        if (includes == null) {
            throw new IllegalArgumentException("parameters is null");
        }
        // The array class must match exactly. An Integer[] with type Integer passes, but an
        // Object[] holding Integers is rejected.
        if (includes.getClass().getComponentType() != type) {
            throw new IllegalArgumentException("item type is not match");
        }
        return new CompatArray(includes);
    }

    public CompatArray(Object [] includes) {
        mIncludes = includes;
    }

    public static Object [] parseJsonArray(JSONArray array, Class<?> type) {
        // A null or empty input yields a zero-length array of the requested type, never null.
        if (array == null || array.length() == 0) {
            return (Object []) Array.newInstance(type, 0);
        }
        int len = array.length();
        List<Object> vArray = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            Object v = null;
            // For types outside the five wrappers v stays null, so every element is dropped and
            // the result is empty.
            if (type == Integer.class) {
                v = ValueParser.toInteger(array.opt(i));
            } else if (type == Long.class) {
                v = ValueParser.toLong(array.opt(i));
            } else if (type == Double.class) {
                v = ValueParser.toDouble(array.opt(i));
            } else if (type == String.class) {
                v = ValueParser.toStr(array.opt(i));
            } else if (type == Boolean.class) {
                v = ValueParser.toBoolean(array.opt(i));
            }

            // Elements that ValueParser cannot convert are skipped, so the result can be shorter
            // than the input. For example, with type Integer, [1, "x", 3] gives [1, 3] if "x"
            // converts to null.
            if (v != null) {
                vArray.add(v);
            }
        }
        // Array.newInstance creates a real array of the element type, so callers can cast the
        // result. toArray fills it in place because its size already matches.
        Object [] result = (Object []) Array.newInstance(type, vArray.size());
        vArray.toArray(result);
        return result;
    }
}
