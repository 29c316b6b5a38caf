// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLShortVideoTrimmer.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Cuts the span [startMs, endMs] of a video into the destination file on a worker thread, by
 * copying the tracks' samples without re-encoding (cuts fall on the key frames before them).
 */
public class PLShortVideoTrimmer {
    public enum TRIM_MODE { FAST, ACCURATE }

    private final String srcPath;
    private final String dstPath;
    private volatile boolean canceled;
    private Thread worker;

    public PLShortVideoTrimmer(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /**
     * mode is ignored, so ACCURATE also cuts on key frames like FAST; in the SDK, ACCURATE cuts at
     * the exact times given.
     */
    public void trim(final long startMs, final long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        canceled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                VideoRemuxer.remux(srcPath, dstPath, startMs, endMs, new VideoRemuxer.Progress() {
                    @Override
                    public boolean onProgress(float fraction) {
                        if (listener != null) {
                            listener.onProgressUpdate(fraction);
                        }
                        return !canceled;
                    }
                }, listener);
            }
        }, "PLShortVideoTrimmer");
        worker.start();
    }

    public void cancelTrim() {
        canceled = true;
    }

    public void destroy() {
        canceled = true;
        worker = null;
    }
}
