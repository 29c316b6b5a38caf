// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): camera preview frame callback.
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
