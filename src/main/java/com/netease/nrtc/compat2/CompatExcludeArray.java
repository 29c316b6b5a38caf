/*
 * Extends the include array with a second array of excluded values. Both arrays come either from
 * the "include" and "exclude" keys of a JSONObject or are supplied directly.
 * CompatRegistry.findAll adds the includes and then removes the excludes when it merges values
 * from several sources.
 */
package com.netease.nrtc.compat2;

import java.lang.reflect.Array;

import org.json.JSONObject;

/**
 * 特化的数组类型，用于获取底层返回数组配置(包含黑名单和白名单)
 */
public class CompatExcludeArray extends CompatArray {

    @SuppressWarnings("WeakerAccess")
    public final Object[] mExcludes;

    /**
     * A missing key gives null from optJSONArray, which parseJsonArray turns into an empty array
     * of type.
     */
    private CompatExcludeArray(Class<?> type, JSONObject jsonObject) {
        super(type, jsonObject.optJSONArray("include"));
        mExcludes = CompatArray.parseJsonArray(jsonObject.optJSONArray("exclude"), type);
    }

    public static CompatExcludeArray convert(Class<?> type, Object origin) {
        // Boolean is not accepted here, unlike in CompatArray.convert, so a Boolean type always
        // gives null.
        if (type == Integer.class || type == Long.class || type == Double.class
                || type == String.class) {
            if (origin instanceof CompatExcludeArray) {
                return CompatExcludeArray.class.cast(origin);
            } else if (origin instanceof JSONObject) {
                return new CompatExcludeArray(type, (JSONObject) origin);
            }
        }

        return null;
    }

    public static CompatExcludeArray create(Object[] includes, Object[] excludes, Class type) {
        // Either side may be null and is replaced by an empty array of type. The class check then
        // requires both arrays to share the same runtime array class, for example two Long[].
        if (includes == null && excludes == null) {
            throw new IllegalArgumentException("both parameters is null");
        }
        if (includes == null) {
            includes = (Object []) Array.newInstance(type, 0);
        }
        if (excludes == null) {
            excludes = (Object []) Array.newInstance(type, 0);
        }
        if (includes.getClass() != excludes.getClass()) {
            throw new IllegalArgumentException("item type is not match");
        }
        return new CompatExcludeArray(includes, excludes);
    }

    private CompatExcludeArray(Object[] includes, Object[] excludes) {
        super(includes);
        mExcludes = excludes;
    }
}
