// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLMediaFile.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A local video file read through the platform's MediaMetadataRetriever: its duration, size,
 * rotation, bitrate, frame rate and frames at given times.
 */
public class PLMediaFile {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean opened;

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
            opened = true;
        } catch (RuntimeException e) {
            opened = false;
        }
    }

    private int intMeta(int key) {
        if (!opened) {
            return 0;
        }
        try {
            String value = retriever.extractMetadata(key);
            return value == null ? 0 : (int) Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long getDurationMs() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoWidth() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoRotation() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public int getVideoBitrate() {
        return intMeta(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    /** Frames per second, from the frame count over the duration; 30 when the file does not say. */
    public int getVideoFrameRate() {
        long durationMs = getDurationMs();
        int frames = intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        if (durationMs <= 0 || frames <= 0) {
            return 30;
        }
        return (int) Math.max(1, Math.round(frames * 1000.0 / durationMs));
    }

    /** The number of frames (key frames are not told apart here). */
    public int getVideoFrameCount(boolean keyFrame) {
        int frames = intMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        if (frames > 0) {
            return frames;
        }
        return (int) (getDurationMs() * getVideoFrameRate() / 1000);
    }

    /** The frame at timeMs, or null when it cannot be read. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        if (!opened) {
            return null;
        }
        try {
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000,
                    keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
            return bitmap == null ? null : new PLVideoFrame(bitmap, getVideoRotation());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
        opened = false;
    }
}
