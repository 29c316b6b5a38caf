/*
 * Holds three StatsRecord instances, each with a flag that decides whether it is serialized.
 * Callers fill the records through the get...Data() proxies. toBytes writes a count, then for each
 * bundle three length-prefixed entries from getNetStats(), getAudioStats() and getVideoStats() in
 * that order, with 0 for a disabled entry. fromBytes reads them back in the same order through one
 * bundle from a BundleHolder, resetting it before each entry. It then collects per-field arrays
 * under the keys "net", "audio" and "video" of the output object.
 */
package com.netease.nrtc.monitor.statistics.record;

import android.os.Parcel;
import android.util.LongSparseArray;

import java.nio.ByteBuffer;

import com.netease.nrtc.monitor.statistics.metrics.AudioReceiveStats;
import com.netease.nrtc.monitor.statistics.metrics.DisorderStats;
import com.netease.nrtc.monitor.statistics.metrics.VideoReceiveStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsBundle {
    private AudioStats audioStats = new AudioStats();
    private NetStats netStats = new NetStats();
    private VideoStats videoStats = new VideoStats();

    /**
     * These flags gate only the three private getters used for serialization; the public
     * get...Data() proxies are returned whatever the flags say.
     */
    private boolean audioEnabled;
    private boolean netEnabled;
    private boolean videoEnabled;

    /**
     * The three time fields are not written by writeBundle.
     */
    public long updateTime;
    public long startTime;
    public long endTime;

    private AudioStats getAudioStats() {
        if (!audioEnabled) {
            return null;
        }
        return audioStats;
    }

    /**
     * Returns the netStats record (AudioReceiveStats), gated by videoEnabled.
     */
    private NetStats getVideoStats() {
        if (!videoEnabled) {
            return null;
        }
        return netStats;
    }

    /**
     * Returns the videoStats record (VideoReceiveStats), gated by netEnabled.
     */
    private VideoStats getNetStats() {
        if (!netEnabled) {
            return null;
        }
        return videoStats;
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void enableNet() {
        netEnabled = true;
    }

    /**
     * Calls made on the returned proxy store their arguments in netStats' fields through
     * StatsRecord.invoke.
     */
    public AudioReceiveStats getNetData() {
        return netStats.getProxy();
    }

    public VideoReceiveStats getVideoData() {
        return videoStats.getProxy();
    }

    public DisorderStats getAudioData() {
        return audioStats.getProxy();
    }

    /**
     * Clears all three flags and every field value, so fields from an earlier entry cannot reach
     * the next one.
     */
    public void reset() {
        audioEnabled = netEnabled = videoEnabled = false;
        if (audioStats != null) {
            audioStats.resetAll();
        }
        if (netStats != null) {
            netStats.resetAll();
        }
        if (videoStats != null) {
            videoStats.resetAll();
        }
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    private static void writeRecord(Parcel parcel, StatsRecord record) {
        if (record == null) {
            parcel.writeInt(0);
        } else {
            byte[] bytes = StatsRecord.toBytes(record.getAnnotations());
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        }
    }

    private static void writeBundle(Parcel parcel, StatsBundle bundle) {
        // This write order must match the read order in readBundle, because entries carry no tags.
        writeRecord(parcel, bundle.getNetStats());
        writeRecord(parcel, bundle.getAudioStats());
        writeRecord(parcel, bundle.getVideoStats());
    }

    private static void readBundle(BundleHolder holder, Parcel parcel, JSONObject netJson, JSONObject audioJson, JSONObject videoJson) throws JSONException {
        StatsBundle bundle = holder.getBundle();
        // Resetting before each entry means a record is enabled only if its own length is nonzero.
        bundle.reset();

        if (parcel.readInt() != 0) {
            // The flag is set before the getter is called, because the getter returns null while
            // the flag is off.
            bundle.enableNet();
            byte[] bytes = parcel.createByteArray();
            if (bundle.getNetStats() != null) {
                StatsRecord.fromBytes(netJson, bundle.getNetStats().getAnnotations(), bytes, 0, bytes.length);
            }
        }

        if (parcel.readInt() != 0) {
            bundle.enableAudio();
            byte[] bytes = parcel.createByteArray();
            if (bundle.getAudioStats() != null) {
                StatsRecord.fromBytes(audioJson, bundle.getAudioStats().getAnnotations(), bytes, 0, bytes.length);
            }
        }

        if (parcel.readInt() != 0) {
            bundle.setVideoEnabled(true);
            byte[] bytes = parcel.createByteArray();
            StatsRecord record = bundle.getVideoStats();
            if (record != null) {
                StatsRecord.fromBytes(videoJson, record.getAnnotations(), bytes, 0, bytes.length);
            }
        }
    }

    /**
     * Only the values are written, in index order; the keys of the LongSparseArray are not stored.
     */
    public static byte[] toBytes(LongSparseArray<StatsBundle> bundles) {
        int len = bundles.size();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(len);
        for (int i = 0; i < len; i++) {
            StatsBundle bundle = bundles.valueAt(i);
            writeBundle(parcel, bundle);
        }

        byte[] bytes = parcel.marshall();
        parcel.recycle();

        return bytes;
    }

    /**
     * Appends json to the array under key, creating that array on first use, and skips json when
     * it has no keys.
     */
    private static void addRecords(String key, JSONObject out, JSONObject json) throws JSONException {
        if (json.length() > 0) {
            JSONArray array = out.optJSONArray(key);
            if (array == null) {
                array = new JSONArray();
                out.put(key, array);
            }
            array.put(json);
        }
    }

    public static void fromBytes(JSONObject out, BundleHolder holder, ByteBuffer buffer, int netDownFrameRate) throws JSONException {
        JSONObject netJson = new JSONObject();
        JSONObject audioJson = new JSONObject();
        JSONObject videoJson = new JSONObject();

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(buffer.array(), buffer.arrayOffset(), buffer.remaining());
        parcel.setDataPosition(0);

        int len = parcel.readInt();
        for (int i = 0; i < len; i++) {
            readBundle(holder, parcel, netJson, audioJson, videoJson);
        }
        parcel.recycle();

        // The "net" result is added only when netDownFrameRate is positive; "audio" and "video"
        // are added whenever they hold data.
        if (netDownFrameRate > 0) {
            addRecords("net", out, netJson);
        }
        addRecords("audio", out, audioJson);
        addRecords("video", out, videoJson);
    }

    /**
     * The private constructors of these record types mean only StatsBundle creates them.
     */
    public static class AudioStats extends StatsRecord<DisorderStats> {
        private AudioStats() {
        }

        @Override
        public Class<DisorderStats> getModelClass() {
            return DisorderStats.class;
        }
    }

    public static class NetStats extends StatsRecord<AudioReceiveStats> {
        private NetStats() {
        }

        @Override
        public Class<AudioReceiveStats> getModelClass() {
            return AudioReceiveStats.class;
        }
    }

    public static class VideoStats extends StatsRecord<VideoReceiveStats> {
        private VideoStats() {
        }

        @Override
        public Class<VideoReceiveStats> getModelClass() {
            return VideoReceiveStats.class;
        }
    }
}
