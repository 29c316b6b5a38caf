/*
 * Tap-to-focus and metering for a Camera1 camera: a touch point in screen pixels becomes a square
 * in the camera's -1000..1000 area space, applied as a focus or metering area. setCamera must be
 * called before focusArea has any effect. release clears the camera, context, callback and
 * listener, so later calls do nothing. A focus request starts an auto-focus run. When the run
 * finishes, onAutoFocus passes the last screen rectangle to the listener and returns the camera to
 * continuous video focus where supported.
 */
package com.netease.nrtc.video.camerax;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.util.text.StringBuildHelper;
import com.netease.nrtc.video.capture.CameraCapturerBase;
import com.netease.yunxin.base.trace.Trace;

import java.util.ArrayList;
import java.util.List;

public class FocusMeteringHelper {
  private String tag = "AreaFocus";

  private Context context;
  /**
   * Screen-pixel square around the last touch. calculateFocusRect sets it, and the listener
   * receives it after auto-focus.
   */
  private Rect focusRect;
  private Camera camera;
  private CameraCapturerBase.FocusListener listener;
  private Camera.AutoFocusCallback autoFocusCallback;

  public FocusMeteringHelper(Context context) {
    this.context = context;
    autoFocusCallback = (success, camera) -> onAutoFocus(success, camera);
  }

  /**
   * Reports focusRect on success and null on failure. It then cancels the run and restores
   * continuous-video focus, so the camera keeps refocusing after the tap. Errors here are only
   * logged.
   */
  private void onAutoFocus(boolean success, Camera camera) {
    Trace.i(tag, "Camera AreaFocus success:" + success + " Rect: " + focusRect);
    if (listener != null) {
      listener.onFocusRect(success ? focusRect : null);
    }
    try {
      camera.cancelAutoFocus();
      camera.autoFocus(null);
      Camera.Parameters parameters = camera.getParameters();
      List<String> supportedFocusModes = parameters.getSupportedFocusModes();
      if (supportedFocusModes != null
          && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        Trace.i(tag, "set focus mode continuous-video");
      }
      this.camera.setParameters(parameters);

    } catch (Exception e) {
      Trace.e(
          tag,
          StringBuildHelper.newBuilderWithString("Camera AreaFocus reset FOCUS_MODE_CONTINUOUS_VIDEO failed:")
              .append(e.getMessage())
              .toString());
    }
  }

  private int getDisplayRotation() {
    if (context == null) {
      return 0;
    }
    WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = winManager.getDefaultDisplay();

    return display.getRotation();
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
  }

  public void release() {
    context = null;
    camera = null;
    autoFocusCallback = null;
    listener = null;
  }

  /**
   * autoFocus false means a focus tap: the square becomes the focus area in FOCUS_MODE_AUTO, and
   * an auto-focus run starts. autoFocus true sets only the metering area and starts no run. type
   * is the square's side in area units.
   */
  public void focusArea(float x, float y, int type, boolean autoFocus) {
    if (camera == null || autoFocusCallback == null) {
      return;
    }
    try {
      Rect rect = calculateFocusRect(x, y, 1.0F, type);
      Camera.Parameters parameters = camera.getParameters();
      if (!autoFocus) {
        camera.cancelAutoFocus();
        rect = calculateFocusRect(x, y, 1.0F, type);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Without focus-area support, the request stops here and no parameters are applied.
        if (parameters.getMaxNumFocusAreas() <= 0) {
          return;
        }
        List<Camera.Area> areas = new ArrayList<>();
        areas.add(new Camera.Area(rect, 1000));
        parameters.setFocusAreas(areas);
      }

      if (parameters.getMaxNumMeteringAreas() > 0 && autoFocus) {
        List<Camera.Area> areas = new ArrayList<>();
        areas.add(new Camera.Area(rect, 1000));
        parameters.setMeteringAreas(areas);
      }

      // A rejected setParameters is only logged; the auto-focus run below still starts.
      try {
        camera.setParameters(parameters);
      } catch (Exception e) {
        Trace.e(tag, "focusArea failed: " + e.getMessage());
      }

      if (!autoFocus) {
        camera.autoFocus(autoFocusCallback);
      }

    } catch (Exception e) {
      Trace.w(
          tag,
          StringBuildHelper.newBuilderWithString("Camera AreaFocus failed:").append(e.getMessage()).toString());
    }
  }

  private Rect calculateFocusRect(float screenX, float screenY, float coefficient, int focusSize) {
    if (context == null) {
      return null;
    }

    // Side of the square in camera area units. With coefficient 1.0 it equals focusSize.
    int scalingFactor = Float.valueOf(focusSize * coefficient).intValue();
    int rotation = getDisplayRotation();

    int transformedX;
    int transformedY;

    WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    int screenWidth = winManager.getDefaultDisplay().getWidth();
    int screenHeight = winManager.getDefaultDisplay().getHeight();
    // focusSize / 2 is integer division, so an odd size such as 201 gives a half of 100.
    float halfFocusSize = focusSize / 2;

    focusRect = new Rect(
        Math.round(screenX - halfFocusSize),
        Math.round(screenY - halfFocusSize),
        Math.round(screenX + halfFocusSize),
        Math.round(screenY + halfFocusSize));

    // Map the touch point into the camera's -1000..1000 area space, with screen x and y swapped.
    switch (rotation) {
      case Surface.ROTATION_90:
        transformedY = (int) (-screenX / screenWidth * 2000 + 1000);
        transformedX = (int) (-screenY / screenHeight * 2000 + 1000);
        break;
      case Surface.ROTATION_180:
        transformedY = (int) (screenX / screenWidth * 2000 - 1000);
        transformedX = (int) (screenY / screenHeight * 2000 - 1000);
        break;
      case Surface.ROTATION_270:
        transformedY = (int) (-screenX / screenWidth * 2000 + 1000);
        transformedX = (int) (screenY / screenHeight * 2000 - 1000);
        break;
      // With rotation 0 on a 1080x1920 screen, a tap at (540, 960) gives transformedY = 540 / 1080
      // * 2000 - 1000 = 0. transformedX is 960 / 1920 * 2000 - 1000 = 0.
      case Surface.ROTATION_0:
        transformedY = (int) (screenX / screenWidth * 2000 - 1000);
        transformedX = (int) (screenY / screenHeight * 2000 - 1000);
        break;
      default:
        // Any other rotation value puts the point at the centre.
        transformedX = 0;
        transformedY = 0;
        break;
    }

    // Shifting left and top back by half the side centres the square on the point. With side 200,
    // the point (0, 0) gives the rect (-100, -100, 100, 100).
    int radius = scalingFactor / 2;

    // Clamping the left and top moves a square at the low edge inward rather than cutting it. A
    // centre of -950 with side 200 starts at -1000 and ends at -800.
    transformedX = clamp(transformedX - radius, -1000, 1000);
    transformedY = clamp(transformedY - radius, -1000, 1000);

    float left = transformedX;
    float top = transformedY;
    float right = left + scalingFactor;
    float bottom = top + scalingFactor;

    // Right and bottom are cut at the edge, so near the high border the square shrinks. A centre
    // of 950 with side 200 starts at 850, and its right edge is cut from 1050 to 1000.
    if (right > 1000) {
      right = 1000;
    } else if (right < -1000) {
      right = -1000;
    }

    if (bottom > 1000) {
      bottom = 1000;
    } else if (bottom < -1000) {
      bottom = -1000;
    }

    RectF rectF = new RectF(left, top, right, bottom);
    return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
  }

  private int clamp(int value, int min, int max) {
    int result;

    if (value > max) {
      result = max;
    } else if (value < min) {
      result = min;
    } else {
      result = value;
    }
    return result;
  }
}
