/*
 * Defines the numeric ids for tracked operations and the names they are reported under. It also
 * collects queued events into one JSON array under the event name "function". OperationEvent calls
 * getOperationName to turn its op id into the name it writes.
 */
package com.netease.nrtc.report.operation;

import android.util.SparseArray;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;

import java.util.ArrayList;

import org.json.JSONException;

public class OperationTracker extends AbsEventTracker {

    private static final SparseArray<String> operationNames;
    /**
     * Static fields initialise in textual order, so each ++opCounter gives the next id:
     * opCustomAudio is 1 and opSetVideoCut is 13.
     */
    private static int opCounter = 0;

    public static final int opCustomAudio = ++opCounter;
    public static final int opSelfMute = ++opCounter;
    public static final int opSelfMicMute = ++opCounter;
    public static final int opSetSpeaker = ++opCounter;
    public static final int opSetMic = ++opCounter;
    public static final int opStartEarBack = ++opCounter;
    public static final int opSetAllUserAudioMute = ++opCounter;
    public static final int opSetCamera = ++opCounter;
    public static final int opSetVideoQuality = ++opCounter;
    public static final int opSetVideoSub = ++opCounter;
    public static final int opSetVFps = ++opCounter;
    public static final int opSetVideoCustomBitrate = ++opCounter;
    public static final int opSetVideoCut = ++opCounter;

    static {
        // This block runs after the id constants above, so their values are already set when used
        // as keys; a new operation needs both a constant and a name entry here.
        operationNames = new SparseArray<>();

        operationNames.put(opCustomAudio, "custom_audio");
        operationNames.put(opSelfMute, "self_mute");
        operationNames.put(opSelfMicMute, "self_mic_mute");
        operationNames.put(opSetSpeaker, "set_speaker");
        operationNames.put(opSetMic, "set_mic");
        operationNames.put(opStartEarBack, "start_ear_back");
        operationNames.put(opSetAllUserAudioMute, "set_all_user_audio_mute");
        operationNames.put(opSetCamera, "set_camera");
        operationNames.put(opSetVideoQuality, "set_video_quality");
        operationNames.put(opSetVideoSub, "set_video_sub");
        operationNames.put(opSetVFps, "set_v_fps");
        operationNames.put(opSetVideoCustomBitrate, "set_video_custom_bitrate");
        operationNames.put(opSetVideoCut, "set_video_cut");
    }

    /**
     * Returns null for an id with no entry, such as 0 or 14.
     */
    public static String getOperationName(int ope) {
        return operationNames.get(ope);
    }

    /**
     * Hands the whole batch to the inherited convertEventToJsonArray.
     */
    @Override
    public Object collectJson(ArrayList<AbsEvent> events) throws JSONException {
        return convertEventToJsonArray(events);
    }

    @Override
    public String eventName() {
        return "function";
    }

}
