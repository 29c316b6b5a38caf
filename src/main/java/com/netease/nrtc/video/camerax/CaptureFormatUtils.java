/*
 * Helpers for choosing a capture format: the encoder type, a per-device frame-rate cap, and the
 * supported size and frame-rate range nearest to a request. findClosestSize and
 * findClosestFpsRange take the lists built by Camera2Helper or CameraUtils.
 */
package com.netease.nrtc.video.camerax;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.netease.nrtc.compat.CompatFlags;
import com.netease.nrtc.compat.CompatManager;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.base.utils.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CaptureFormatUtils {
  public static int getCameraCount() {
    return CameraUtils.getCameraCount();
  }

  /**
   * 1 when the device has a hardware H.264 encoder, else 0 (software).
   */
  public static int getCodecType() {
    MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
    for (MediaCodecInfo info : infos) {
      if (!info.isEncoder()) {
        continue;
      }
      String name = info.getName();
      // Google's OMX.google.* and c2.android.* codecs are software ones.
      if (name.startsWith("OMX.google.") || name.startsWith("c2.android.")) {
        continue;
      }
      for (String type : info.getSupportedTypes()) {
        if ("video/avc".equalsIgnoreCase(type)) {
          return 1;
        }
      }
    }
    return 0;
  }

  /**
   * The device's frame rate cap for a capture size from the resolution-limit compat entry
   * ("1080P=-1,720P=-1,480P=30,LOW=-1"); -1 when there is none for the size.
   */
  public static int getCompatFps(int width, int height) {
    String limits = CompatManager.getString(CompatFlags.resolutionLimit, null);
    if (limits == null || limits.isEmpty()) {
      return -1;
    }
    // The shorter side picks the key whatever the orientation. 1280x720 and 720x1280 both use
    // 720P, and 640x360 falls to LOW.
    int shortSide = Math.min(width, height);
    String key = shortSide >= 1080 ? "1080P" : shortSide >= 720 ? "720P" : shortSide >= 480 ? "480P" : "LOW";
    // The first entry whose key matches wins. A matching entry with a non-numeric value gives -1
    // instead of searching further.
    for (String part : limits.split(",")) {
      String[] kv = part.trim().split("=");
      if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key)) {
        try {
          return Integer.parseInt(kv[1].trim());
        } catch (NumberFormatException e) {
          return -1;
        }
      }
    }
    return -1;
  }

  /**
   * Ranks sizes by the value Size.diff returns for EngineConstants.sizeDiffOption. Collections.min
   * keeps the first of equally close sizes and throws NoSuchElementException on an empty list.
   */
  public static Size findClosestSize(List<Size> sizes, int width, int height) {
    Size target = new Size(width, height);

    return Collections.min(sizes, new ValueComparator<Size>() {
      @Override
      public int getKey(Size value) {
        return value.diff(target, EngineConstants.sizeDiffOption);
      }
    });
  }

  public static CaptureConfig.Size2 findClosestFpsRange(List<CaptureConfig.Size2> fpsRanges, int fps) {
    // Ranges are compared in frames per second times 1000. For fps 15 the target is 15000, so
    // 15000..15000 scores 0 and 7000..30000 scores 8000 + 15000 = 23000.
    int target = fps * 1000;
    CaptureConfig.Size2 closest = null;
    // Starting at target times 100 accepts any range with a smaller score, and ties keep the
    // earlier range. With fps 0 or an empty list, the result is null.
    int currentDiff = target * 100;
    for (CaptureConfig.Size2 range : fpsRanges) {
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
      // Subtracting the keys orders values by ascending key.
      return getKey(o1) - getKey(o2);
    }

    public abstract int getKey(T value);
  }
}
