// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCFrameCapturedCallback.
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Bitmap;

public interface RTCFrameCapturedCallback {
    void onFrameCaptureSuccess(Bitmap bitmap);

    void onFrameCaptureFailed(int errorCode);
}
