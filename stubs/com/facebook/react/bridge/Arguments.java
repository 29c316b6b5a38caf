// Stand-in for the React Native host (com.facebook.react): makes the maps and arrays that cross to JavaScript and
// turns plain Java maps into them. Values JavaScript cannot hold are refused.
package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.Map;

public class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A bridge map of the given values: numbers become doubles, maps, lists and arrays are copied deeply. */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap out = new WritableNativeMap();
        if (map == null) return out;
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = toBridge(e.getValue());
            String key = e.getKey();
            if (value == null) out.putNull(key);
            else if (value instanceof Boolean) out.putBoolean(key, (Boolean) value);
            else if (value instanceof Double) out.putDouble(key, (Double) value);
            else if (value instanceof String) out.putString(key, (String) value);
            else if (value instanceof ReadableMap) out.putMap(key, (ReadableMap) value);
            else out.putArray(key, (ReadableArray) value);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object toBridge(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof ReadableMap || value instanceof ReadableArray) return value;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Map) return makeNativeMap((Map<String, Object>) value);
        if (value instanceof Iterable || value.getClass().isArray()) {
            WritableNativeArray out = new WritableNativeArray();
            if (value instanceof Iterable) for (Object item : (Iterable<?>) value) push(out, toBridge(item));
            else for (int i = 0, n = Array.getLength(value); i < n; i++) push(out, toBridge(Array.get(value, i)));
            return out;
        }
        // A Bundle reaches this line and is refused in this stub, while React Native's
        // makeNativeMap converts a Bundle into a nested map.
        throw new IllegalArgumentException("Could not convert " + value.getClass() + " for JavaScript");
    }

    private static void push(WritableNativeArray out, Object value) {
        if (value == null) out.pushNull();
        else if (value instanceof Boolean) out.pushBoolean((Boolean) value);
        else if (value instanceof Double) out.pushDouble((Double) value);
        else if (value instanceof String) out.pushString((String) value);
        else if (value instanceof ReadableMap) out.pushMap((ReadableMap) value);
        else out.pushArray((ReadableArray) value);
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Double) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    /** The plain Java form of a stored value: maps become HashMaps, arrays ArrayLists. */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }
}
