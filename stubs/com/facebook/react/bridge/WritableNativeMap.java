// Stand-in for the React Native host (com.facebook.react): the map Arguments hands out, kept in insertion order in
// plain Java. Numbers are held as double, as JavaScript holds them.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Backed by a plain Java map, while React Native's WritableNativeMap is held in native memory and
 * needs React Native's native library loaded before one can be made.
 */
public class WritableNativeMap implements WritableMap {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    private Object required(String name) {
        Object value = values.get(name);
        if (value == null) throw new NoSuchElementException(name + (values.containsKey(name) ? " is null" : " is not in the map"));
        return value;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) required(name);
    }

    @Override
    public double getDouble(String name) {
        return (Double) required(name);
    }

    @Override
    public int getInt(String name) {
        return ((Double) required(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        if (!values.containsKey(name)) throw new NoSuchElementException(name + " is not in the map");
        return Arguments.typeOf(values.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) out.put(e.getKey(), Arguments.toJava(e.getValue()));
        return out;
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        // Any ReadableArray is stored by reference here, while React Native accepts only its
        // native arrays and asserts otherwise.
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        // Any ReadableMap is stored by reference here, while React Native accepts only its native
        // maps and asserts otherwise.
        values.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WritableNativeMap && values.equals(((WritableNativeMap) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
