package com.netease.nrtc.video.camerax;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.base.utils.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the supported size and fps range nearest to a request.
 */
public class CaptureFormatUtils {
  public static int getCameraCount() {
    return CameraUtils.getCameraCount();
  }

  public static Size findClosestSize(List<Size> sizes, int width, int height) {
    Size target = new Size(width, height);

    // Throws if sizes is empty.
    return Collections.min(sizes, new ValueComparator<Size>() {
      @Override
      public int getKey(Size value) {
        return value.diff(target, EngineConstants.sizeDiffOption);
      }
    });
  }

  public static CaptureConfig.Size2 findClosestFpsRange(List<CaptureConfig.Size2> fpsRanges, int fps) {
    // Requested fps is scaled by 1000 to match the range units, e.g. 30 becomes 30000.
    int target = fps * 1000;
    CaptureConfig.Size2 closest = null;
    // Starting bound of target*100 means a range farther than that is never picked; null is
    // returned for an empty list or fps 0.
    int currentDiff = target * 100;
    for (CaptureConfig.Size2 range : fpsRanges) {
      // Sums the distance of both ends, so [30000, 30000] beats [15000, 30000] for a target of 30.
      int diff = Math.abs(target - range.width) + Math.abs(target - range.height);
      if (diff < currentDiff) {
        currentDiff = diff;
        closest = range;
      }
    }

    return closest;
  }

  public static abstract class ValueComparator<T> implements Comparator<T> {
    private ValueComparator() {
    }

    @Override
    public int compare(T o1, T o2) {
      // Subtraction-based order; assumes keys are small enough not to overflow int.
      return getKey(o1) - getKey(o2);
    }

    public abstract int getKey(T value);
  }
}
