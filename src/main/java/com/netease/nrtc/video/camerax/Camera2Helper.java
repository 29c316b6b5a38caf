/*
 * Static helpers that turn Camera2 characteristics into the capture layer's own size and
 * frame-rate lists, and choose which camera ids to expose. getCameraIdList walks every id the
 * CameraManager reports. It records each id's focal length in the shared focalLengths map and
 * keeps one back camera, one front camera and every external camera. getFpsScale and
 * scaleFpsRanges work as a pair, so frame-rate ranges end up in frames per second times 1000, the
 * unit CaptureFormatUtils.findClosestFpsRange compares against.
 */
package com.netease.nrtc.video.camerax;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;

import app.util.text.StringBuildHelper;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Camera2Helper {
  /**
   * Shared across calls and never cleared. Each id maps to the last focal length its lens lists,
   * and a later call overwrites the entry for the same id.
   */
  public static Map<String, Float> focalLengths = new HashMap<>();

  /**
   * Decides by the first range only. An upper bound of 1000 or more means the ranges are already
   * in thousandths, so the scale is 1. Otherwise, or with no ranges, the scale is 1000, which
   * turns a range such as 15..30 into 15000..30000.
   */
  public static int getFpsScale(Range<Integer>[] fpsRanges) {
    if (fpsRanges.length == 0) {
      return 1000;
    } else if (fpsRanges[0].getUpper() >= 1000) {
      return 1;
    } else {
      return 1000;
    }
  }

  /**
   * Returns every SurfaceTexture output size of the camera, in the order the stream configuration
   * map reports them.
   */
  public static List<Size> getSupportedSizes(CameraCharacteristics cameraCharacteristics) {
    StreamConfigurationMap map =
        cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    int hardwareLevel =
        cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    android.util.Size[] originalSizes = map.getOutputSizes(SurfaceTexture.class);
    Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

    return toSizeList(originalSizes);
  }

  private static List<Size> toSizeList(android.util.Size[] sizes) {
    List<Size> list = new ArrayList<>();
    for (android.util.Size size : sizes) {
      list.add(new Size(size.getWidth(), size.getHeight()));
    }
    return list;
  }

  public static List<CaptureConfig.Size2> scaleFpsRanges(Range<Integer>[] fpsRanges, int scale) {
    List<CaptureConfig.Size2> list = new ArrayList<>();
    for (Range<Integer> range : fpsRanges) {
      list.add(new CaptureConfig.Size2(range.getLower() * scale, range.getUpper() * scale));
    }
    return list;
  }

  public static ArrayList<String> getCameraIdList(CameraManager cameraManager) {
    ArrayList<String> cameraIdList = new ArrayList<>();
    int frontCameraCount = 0;
    int backCameraCount = 0;
    int externalCameraCount = 0;

    boolean findFront = true;
    boolean findBack = true;
    try {
      String[] cameraIds = cameraManager.getCameraIdList();

      for (String id : cameraIds) {
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

        Integer face = characteristics.get(CameraCharacteristics.LENS_FACING);

        float[] focalLens = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        for (float f : focalLens) {
          focalLengths.put(id, f);
        }
        // Only the first back id and the first front id are kept, but the counts include every
        // camera of that facing; external cameras are all kept. With ids 0 back, 1 front and 2
        // back, the list is [0, 1] and backCameraCount is 2.
        switch (face) {
          case CameraCharacteristics.LENS_FACING_BACK:
            if (findBack) {
              cameraIdList.add(id);
              findBack = false;
            }
            backCameraCount += 1;
            break;
          case CameraCharacteristics.LENS_FACING_FRONT:
            if (findFront) {
              cameraIdList.add(id);
              findFront = false;
            }
            frontCameraCount += 1;
            break;
          case CameraCharacteristics.LENS_FACING_EXTERNAL:
            cameraIdList.add(id);
            externalCameraCount += 1;
            break;
          // Cameras with any other facing are logged and left out of the list.
          default:
            Trace.w("Camera2Helper", "unknown Camera facing: " + face);
        }
      }
    } catch (Exception e) {
      // Any failure while querying makes the whole result null rather than a partial list, so
      // callers must check for null. This includes a missing facing value, which cannot unbox in
      // the switch.
      e.printStackTrace();
      Trace.e("Camera2Helper", "getCamera characteristics failed");
      return null;
    }
    Trace.i(
        "Camera2Helper",
        StringBuildHelper.newBuilderFiveParts("frontCameraCount: ", frontCameraCount, " backCameraCount ", backCameraCount, " externalCameraCount ")
            .append(externalCameraCount)
            .toString());
    return cameraIdList;
  }
}
