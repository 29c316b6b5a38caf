// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): StatField.
package com.netease.nrtc.monitor.statistics.anno;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One statistics value bound to an annotated setter: holds its key, its default and the value
 * last set, and moves the value through a Parcel.
 */
public class StatField {

    public static final int TYPE_INT = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_BOOLEAN = 4;

    private final String key;
    private final int type;
    private final Object defaultValue;
    private Object value;

    public StatField(String key, int type, Object defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** Takes the first argument of the setter call; a call without one leaves the value. */
    public void setValue(Object[] args) {
        if (args != null && args.length > 0) {
            value = args[0];
        }
    }

    public void reset() {
        value = defaultValue;
    }

    /** Empty while the value is still the default one. */
    public boolean isEmpty() {
        return value == null || value.equals(defaultValue);
    }

    public void writeToParcel(Parcel parcel) {
        switch (type) {
            case TYPE_INT:
                parcel.writeInt(value == null ? 0 : ((Number) value).intValue());
                break;
            case TYPE_LONG:
                parcel.writeLong(value == null ? 0L : ((Number) value).longValue());
                break;
            case TYPE_FLOAT:
                parcel.writeFloat(value == null ? 0f : ((Number) value).floatValue());
                break;
            case TYPE_BOOLEAN:
                parcel.writeInt(value != null && (Boolean) value ? 1 : 0);
                break;
            default:
                parcel.writeString(value == null ? null : String.valueOf(value));
                break;
        }
    }

    /** Reads one value written by writeToParcel and appends it to the series. */
    public void readFromParcel(JSONArray array, Parcel parcel) throws JSONException {
        switch (type) {
            case TYPE_INT:
                array.put(parcel.readInt());
                break;
            case TYPE_LONG:
                array.put(parcel.readLong());
                break;
            case TYPE_FLOAT:
                array.put((double) parcel.readFloat());
                break;
            case TYPE_BOOLEAN:
                array.put(parcel.readInt() != 0);
                break;
            default:
                String s = parcel.readString();
                array.put(s == null ? "" : s);
                break;
        }
    }
}
