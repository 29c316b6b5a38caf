/*
 * Records video encode stats through a VideoEncodeStats proxy, and converts a set of such records
 * to and from one Parcel byte array. The layout is a count, then for each record its field bytes
 * behind a length, with a length of 0 standing for null. fromBytes decodes every entry with the
 * single record held by a ChannelHolder and gathers the values into one JSONObject keyed by field.
 * That object is appended to the output only when it has at least one key.
 */
package com.netease.nrtc.monitor.statistics.record;

import android.os.Parcel;
import android.util.SparseArray;

import java.nio.ByteBuffer;

import com.netease.nrtc.monitor.statistics.metrics.VideoEncodeStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelRecord extends StatsRecord<VideoEncodeStats> {

    @Override
    public Class<VideoEncodeStats> getModelClass() {
        return VideoEncodeStats.class;
    }

    /**
     * Only the values are written, in index order; the keys of the SparseArray are not stored.
     */
    public static byte[] toBytes(SparseArray<ChannelRecord> records) {
        int len = records.size();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(len);
        for (int i = 0; i < len; i++) {
            ChannelRecord record = records.valueAt(i);
            writeRecord(parcel, record);
        }

        byte[] bytes = parcel.marshall();
        parcel.recycle();

        return bytes;
    }

    private static void writeRecord(Parcel parcel, ChannelRecord channel) {
        if (channel == null) {
            // A length of 0 stands for a null record, and readRecord then reads no byte array.
            parcel.writeInt(0);
        } else {
            byte[] bytes = StatsRecord.toBytes(channel.getAnnotations());
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        }
    }

    private static void readRecord(ChannelHolder holder, Parcel parcel, JSONObject out) throws JSONException {
        // Every entry is decoded through this one reused record, whose fields act as the readers.
        ChannelRecord record = holder.getChannel();
        int len = parcel.readInt();
        if (len > 0) {
            byte[] bytes = parcel.createByteArray();
            StatsRecord.fromBytes(out, record.getAnnotations(), bytes, 0, bytes.length);
        }
    }

    public static void fromBytes(JSONArray out, ChannelHolder holder, ByteBuffer buffer) throws JSONException {
        Parcel parcel = Parcel.obtain();
        // Reads remaining() bytes starting at arrayOffset() without adding position(), so the
        // buffer's position must be 0, as it is after GzipChannel.read().
        parcel.unmarshall(buffer.array(), buffer.arrayOffset(), buffer.remaining());
        parcel.setDataPosition(0);

        JSONObject obj = new JSONObject();
        int len = parcel.readInt();
        for (int i = 0; i < len; i++) {
            readRecord(holder, parcel, obj);
        }
        parcel.recycle();

        if (obj.length() > 0) {
            out.put(obj);
        }
    }
}
