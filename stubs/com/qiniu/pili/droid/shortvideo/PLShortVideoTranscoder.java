// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLShortVideoTranscoder.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Writes the source video to the destination file on a worker thread. Without the SDK's encoder
 * the size, bitrate, frame-rate cap and clip area are kept but the video is not re-encoded: the
 * samples are copied as they are.
 */
public class PLShortVideoTranscoder {
    private final String srcPath;
    private final String dstPath;
    private int maxFrameRate;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;
    private volatile boolean canceled;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public void setClipArea(int x, int y, int width, int height) {
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
    }

    /** Starts the work; returns false when the arguments cannot be used. */
    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        // width and height are only checked to be positive, and bitrate is never read, so the
        // output keeps the source's size and bitrate; the SDK's transcoder encodes to the values
        // given.
        if (srcPath == null || dstPath == null || width <= 0 || height <= 0) {
            return false;
        }
        canceled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoRemuxer.remux(srcPath, dstPath, 0, -1, new VideoRemuxer.Progress() {
                    @Override
                    public boolean onProgress(float fraction) {
                        if (listener != null) {
                            listener.onProgressUpdate(fraction);
                        }
                        return !canceled;
                    }
                }, listener);
            }
        }, "PLShortVideoTranscoder").start();
        return true;
    }

    public void cancelTranscode() {
        canceled = true;
    }
}
