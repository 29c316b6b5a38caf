// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): the layout of the mixed video (canvas size, one rectangle per user) and where video frames are
// delivered. No frames are composed here: there is no codec or remote video.
package com.youme.voiceengine;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

public final class VideoMgr {
    static final Map<String, Rect> overlays = new HashMap<>();
    static int mixWidth, mixHeight;
    static VideoFrameCallback frameCallback;

    private VideoMgr() { }

    public static void setMixVideoSize(int width, int height) {
        synchronized (api.LOCK) { mixWidth = width; mixHeight = height; }
    }

    /** Places userId's video at (x, y) with size width x height on the mixed canvas; z and index are layering hints. */
    public static void addMixOverlayVideo(String userId, int x, int y, int z, int width, int height, int index) {
        if (userId == null) return;
        synchronized (api.LOCK) { overlays.put(userId, new Rect(x, y, x + width, y + height)); }
    }

    public static void removeMixOverlayVideo(String userId) {
        synchronized (api.LOCK) { overlays.remove(userId); }
    }

    public static void setVideoFrameCallback(VideoFrameCallback callback) {
        synchronized (api.LOCK) { frameCallback = callback; }
    }

    public interface VideoFrameCallback {
        void onVideoFrameCallback(String userId, byte[] data, int len, int width, int height, int format, long timestamp);

        void onVideoFrameMixed(byte[] data, int len, int width, int height, int format, long timestamp);
    }
}
