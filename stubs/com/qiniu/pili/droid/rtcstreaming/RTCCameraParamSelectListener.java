// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCCameraParamSelectListener.
package com.qiniu.pili.droid.rtcstreaming;

import android.hardware.Camera;

import java.util.List;

public interface RTCCameraParamSelectListener {
    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);
}
