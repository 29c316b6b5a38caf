/*
 * Converts a raw configuration value into the Java type named by a ValueType and optionally limits
 * scalar results to a whitelist of string-encoded allowed values. The CompatField annotation
 * carries a field's source type, target type and allowed values, and the first convert unpacks it
 * into the second. Scalars are parsed with ValueParser. Array types delegate to CompatArray or
 * CompatExcludeArray, using the target type's class as the element type. JSON-like values become a
 * map through JsonUtils.
 */
package com.netease.nrtc.compat2;

import com.netease.yunxin.base.utils.JsonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * 兼容数据转换工具
 */
public class CompatConverter {

    public static Object convert(Object value, CompatField typeDefs) {
        // Returns null when either the value or the annotation is null.
        if (value != null && typeDefs != null) {
            return convert(value, typeDefs.sourceType(), typeDefs.targetType(), typeDefs.allowedValues());
        }
        return null;
    }

    /**
     * @param value 值
     * @param stype 原始类型
     * @param ttype 转换目标类型
     * @param values 合法取值范围 为空表示不做合法性校验
     * @return 转换后的值
     */
    public static Object convert(Object value, ValueType stype, ValueType ttype, String [] values) {
        if (value == null) {
            return null;
        }
        // values is iterated in the numeric and string cases, so it must not be null there. The
        // annotation's default is an empty array, which means no restriction.
        switch (stype) {
            case INT: {
                Integer i = ValueParser.toInteger(value);
                if (i != null) {
                    // Each allowed string is parsed again on every call, so a non-numeric entry
                    // throws NumberFormatException. With values {"1","2"}, input "2" returns 2 and
                    // input "3" returns null; with no values, any parsed int is returned.
                    for (String allowed : values) {
                        if (Integer.parseInt(allowed) == i) {
                            return i;
                        }
                    }
                    return values.length == 0 ? i : null;
                }
            }
            // When ValueParser gives null, the case breaks out and the method ends by returning
            // null.
            break;
            case LONG: {
                Long l = ValueParser.toLong(value);
                if (l != null) {
                    for (String allowed : values) {
                        if (Long.parseLong(allowed) == l) {
                            return l;
                        }
                    }
                    return values.length == 0 ? l : null;
                }
            }
            break;
            case FLOAT: {
                Float f = ValueParser.toFloat(value);
                if (f != null) {
                    for (String allowed : values) {
                        // The match uses exact float equality, so "0.1" only matches a value that
                        // parses to the same float.
                        if (Float.parseFloat(allowed) == f) {
                            return f;
                        }
                    }
                    return values.length == 0 ? f : null;
                }
            }
            break;
            case DOUBLE: {
                Double d = ValueParser.toDouble(value);
                if (d != null) {
                    for (String allowed : values) {
                        if (Double.parseDouble(allowed) == d) {
                            return d;
                        }
                    }
                    return values.length == 0 ? d : null;
                }
            }
            break;
            // Boolean results ignore the allowed values.
            case BOOL:
                return ValueParser.toBoolean(value);
            case STRING: {
                String str = ValueParser.toStr(value);
                if (str != null) {
                    for (String allowed : values) {
                        if (allowed.equals(str)) {
                            return str;
                        }
                    }
                    return values.length == 0 ? str : null;
                }
            }
            break;
            // The target's class serves as the element type, so the target should be a scalar
            // ValueType. For example, target INT with a JSONArray gives a CompatArray of Integer.
            case IMA:
                return CompatArray.convert(ttype.type, value);
            case MA:
                return CompatExcludeArray.convert(ttype.type, value);
            case COLLECTION:
            case JSON:
                // Input that is not a JSONObject yields an empty map rather than null, unlike the
                // other cases.
                if (value instanceof JSONObject) {
                    return JsonUtils.parserToMap((JSONObject) value);
                }
                return Collections.emptyMap();
        }
        return null;
    }

    /**
     * Each constant's class is used as the element type when that constant is the target of an IMA
     * or MA conversion.
     */
    public enum ValueType {
        INT(Integer.class),
        LONG(Long.class),
        FLOAT(Float.class),
        DOUBLE(Double.class),
        BOOL(Boolean.class),
        STRING(String.class),
        IMA(CompatArray.class),
        MA(CompatExcludeArray.class),
        JSON(Map.class),
        COLLECTION(JSONObject.class);

        public final Class<?> type;
        ValueType (Class<?> type) {
            this.type = type;
        }
    }

    /**
     * Retained at runtime so it can be read from fields by reflection. By default both types are
     * STRING and there is no value restriction.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CompatField {
        ValueType sourceType() default ValueType.STRING;
        ValueType targetType() default ValueType.STRING;
        String[] allowedValues() default {};
    }
}
