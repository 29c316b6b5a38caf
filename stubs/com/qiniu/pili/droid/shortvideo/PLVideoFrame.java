// Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo): PLVideoFrame.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/** One decoded video frame: its picture and the rotation the video asks for. */
public class PLVideoFrame {
    private final Bitmap bitmap;
    private final int rotation;

    public PLVideoFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }
}
