// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): camera capture options, stored as set;
// camera presence is asked of android.hardware.Camera (a device without cameras reports none).
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

public class CameraStreamingSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD }
    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }
    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }
    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_NONE, VIDEO_FILTER_BEAUTY }

    public static class FaceBeautySetting {
        public float beautyLevel, whiten, redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel; this.whiten = whiten; this.redden = redden;
        }
    }

    private CAMERA_FACING_ID facingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private PREVIEW_SIZE_LEVEL sizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO sizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;
    private boolean continuousFocus, recordingHint, builtInBeauty, adaptToEncodingSize, captureFrameOnly;
    private boolean frontCameraMirror = true;
    private int resetTouchFocusDelayMs;
    private String focusMode;

    public static int getNumberOfCameras() { return Camera.getNumberOfCameras(); }

    public static boolean hasCameraFacing(CAMERA_FACING_ID id) {
        if (id == CAMERA_FACING_ID.CAMERA_FACING_3RD) return Camera.getNumberOfCameras() > 2;
        int wanted = id == CAMERA_FACING_ID.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) return true;
        }
        return false;
    }

    public CameraStreamingSetting setCameraFacingId(CAMERA_FACING_ID id) { facingId = id; return this; }
    public CAMERA_FACING_ID getCameraFacingId() { return facingId; }
    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean v) { continuousFocus = v; return this; }
    public CameraStreamingSetting setRecordingHint(boolean v) { recordingHint = v; return this; }
    public CameraStreamingSetting setResetTouchFocusDelayInMs(int ms) { resetTouchFocusDelayMs = ms; return this; }
    public CameraStreamingSetting setFocusMode(String mode) { focusMode = mode; return this; }
    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) { sizeLevel = level; return this; }
    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) { sizeRatio = ratio; return this; }
    public PREVIEW_SIZE_RATIO getPrvSizeRatio() { return sizeRatio; }
    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean v) { builtInBeauty = v; return this; }
    public CameraStreamingSetting setPreviewAdaptToEncodingSize(boolean v) { adaptToEncodingSize = v; return this; }
    public CameraStreamingSetting setCaptureCameraFrameOnly(boolean v) { captureFrameOnly = v; return this; }
    public boolean isFrontCameraMirror() { return frontCameraMirror; }
}
