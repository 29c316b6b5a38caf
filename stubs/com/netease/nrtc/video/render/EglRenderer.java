// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglRenderer.
package com.netease.nrtc.video.render;

import android.graphics.Bitmap;

/** The GL renderer of a video view; only its frame-grab listener is used here. */
public class EglRenderer {

    /** Hears one grabbed frame (null when the grab failed). */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
