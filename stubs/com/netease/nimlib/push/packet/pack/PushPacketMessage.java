// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: PushPacketMessage.
package com.netease.nimlib.push.packet.pack;

import java.util.HashMap;
import java.util.Map;

/** One record of a server packet: string values under numeric tags. */
public class PushPacketMessage {

    private final Map<Integer, String> values = new HashMap<>();

    public PushPacketMessage put(int tag, String value) {
        values.put(tag, value);
        return this;
    }

    public void setInt(int tag, int value) {
        values.put(tag, String.valueOf(value));
    }

    public PushPacketMessage put(int tag, long value) {
        return put(tag, String.valueOf(value));
    }

    public boolean has(int tag) {
        return values.containsKey(tag);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /** The tag as an int; 0 when absent or not a number. */
    public int getInt(int tag) {
        try {
            return Integer.parseInt(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The tag as a long; 0 when absent or not a number. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The record's id (tag 1). */
    public long getId() {
        return getLong(1);
    }

    public Map<Integer, String> toMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return "PushPacketMessage" + values;
    }
}
