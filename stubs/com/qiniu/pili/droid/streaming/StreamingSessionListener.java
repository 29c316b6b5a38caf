// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): session listener.
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;
import java.util.List;

public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int code);
    boolean onRestartStreamingHandled(int code);
    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);
    int onPreviewFpsSelected(List<int[]> fpsRanges);
}
