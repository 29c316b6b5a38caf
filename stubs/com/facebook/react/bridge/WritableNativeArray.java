// Stand-in for the React Native host (com.facebook.react): the array Arguments hands out, a plain Java list.
// Numbers are held as double, as JavaScript holds them.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Backed by a plain Java list, while React Native's WritableNativeArray is held in native memory
 * and needs React Native's native library loaded before one can be made.
 */
public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    private Object required(int index) {
        Object value = values.get(index);
        if (value == null) throw new NullPointerException("element " + index + " is null");
        return value;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) required(index);
    }

    @Override
    public double getDouble(int index) {
        return (Double) required(index);
    }

    @Override
    public int getInt(int index) {
        return ((Double) required(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) values.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return Arguments.typeOf(values.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> out = new ArrayList<>(values.size());
        for (Object value : values) out.add(Arguments.toJava(value));
        return out;
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray value) {
        // Any ReadableArray is stored by reference here, while React Native accepts only its
        // native arrays and asserts otherwise.
        values.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        // Any ReadableMap is stored by reference here, while React Native accepts only its native
        // maps and asserts otherwise.
        values.add(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WritableNativeArray && values.equals(((WritableNativeArray) o).values);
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
