/*
 * Small Camera1 helpers that copy camera sizes and frame-rate ranges into the capture layer's own
 * types, and report whether a camera index faces the front.
 */
package com.netease.nrtc.video.camerax;

import android.hardware.Camera;

import app.util.text.StringBuildHelper;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {
  public static List<Size> convertSizes(List<Camera.Size> cameraSizes) {
    List<Size> sizes = new ArrayList<>();
    for (Camera.Size size : cameraSizes) {
      sizes.add(new Size(size.width, size.height));
    }
    return sizes;
  }

  /**
   * Each array is read as the lower bound at index 0 and the upper bound at index 1, copied
   * without scaling. Camera1 already reports these in frames per second times 1000, which matches
   * Camera2 ranges after scaleFpsRanges.
   */
  public static List<CaptureConfig.Size2> convertFpsRanges(List<int[]> ranges) {
    List<CaptureConfig.Size2> size2s = new ArrayList<>();
    for (int[] range : ranges) {
      size2s.add(new CaptureConfig.Size2(range[0], range[1]));
    }
    return size2s;
  }

  public static int getCameraCount() {
    return Camera.getNumberOfCameras();
  }

  public static boolean isFrontFacing(Camera.CameraInfo info) {
    return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }

  /**
   * An out-of-range index gives false, and so does any failure reading the camera info, which is
   * also logged. Callers cannot tell an error from a back camera.
   */
  public static boolean isFrontCamera(int cameraId) {
    if (cameraId < 0 || cameraId >= getCameraCount()) {
      return false;
    }

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    try {
      Camera.getCameraInfo(cameraId, cameraInfo);
      return isFrontFacing(cameraInfo);
    } catch (Exception e) {
      Trace.e(
          "Camera1Helper_J",
          StringBuildHelper.newBuilderStringIntString("getCameraInfo failed on index ", cameraId, " :")
              .append(e.getMessage())
              .toString());
    }
    return false;
  }
}
