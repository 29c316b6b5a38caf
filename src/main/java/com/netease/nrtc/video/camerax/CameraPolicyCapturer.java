/*
 * Camera capturer that puts off the choice between the Camera1 and Camera2 back ends until the
 * first startCapture, when CameraPolicy.useCamera2 sees the requested width, height and frame
 * rate. initialize only stores the context, SurfaceTextureHelper and observer; startCapture then
 * builds a CameraXCapture from them. Every other call forwards to that delegate, or returns a
 * fixed default while none exists. Listeners sit in two proxy objects that are handed to each new
 * delegate, so setListeners may be called at any time and still reaches a running delegate.
 * dispose drops the delegate, and the next startCapture creates a fresh one from the stored
 * values.
 */
package com.netease.nrtc.video.camerax;

import android.content.Context;

import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.capture.CameraCapturerBase;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.policy.CameraPolicy;

public class CameraPolicyCapturer extends CameraCapturerBase {
  private final String tag = "CameraPolicyCapturer";

  private CameraXCapture delegate;
  private Context context;
  private SurfaceTextureHelper surfaceTextureHelper;
  private IVideoCapturer.VideoCapturerObserver observer;

  /**
   * Created once and kept for the capturer's lifetime, so every delegate built by startCapture
   * reports to the same pair of proxies.
   */
  private final CapturerEventProxy eventProxy = new CapturerEventProxy();
  private final CapturerCallbackProxy callbackProxy = new CapturerCallbackProxy();

  public CameraPolicyCapturer(boolean isReplacing) {
    super(isReplacing, false);
  }

  /**
   * Does nothing until startCapture has made a delegate. It attaches the proxies, then passes the
   * stored context, helper and observer, which are still null if initialize has not run.
   */
  private void initDelegate() {
    if (delegate == null) {
      return;
    }

    delegate.setListeners(eventProxy, callbackProxy);
    delegate.initialize(context, surfaceTextureHelper, observer);
  }

  @Override
  public void changeCaptureFormat(int width, int height, int framerate) {
    if (delegate == null) {
      return;
    }
    delegate.changeCaptureFormat(width, height, framerate);
  }

  @Override
  public void dispose() {
    if (delegate == null) {
      return;
    }
    delegate.dispose();
    // Clearing the reference lets the next startCapture ask the policy again and build a new
    // delegate.
    delegate = null;
  }

  @Override
  public Object getCurrentConfig() {
    if (delegate == null) {
      return null;
    }
    return delegate.getCurrentConfig();
  }

  @Override
  public int getCurrentZoom() {
    if (delegate == null) {
      return 0;
    }
    return delegate.getCurrentZoom();
  }

  @Override
  public int getMaxZoom() {
    if (delegate == null) {
      return 0;
    }
    return delegate.getMaxZoom();
  }

  @Override
  public String getName() {
    // Before any capture starts, the name reads AUTO and the type reads CAMERA1, because no back
    // end has been chosen yet.
    if (delegate == null) {
      return "AUTO";
    }
    return delegate.getName();
  }

  @Override
  public IVideoCapturer.Type getType() {
    if (delegate == null) {
      return IVideoCapturer.Type.CAMERA1;
    }
    return delegate.getType();
  }

  @Override
  public boolean hasMultipleCameras() {
    if (delegate == null) {
      return false;
    }
    return delegate.hasMultipleCameras();
  }

  @Override
  public void initialize(Context applicationContext,
      SurfaceTextureHelper surfaceTextureHelper,
      IVideoCapturer.VideoCapturerObserver observer) {
    this.context = applicationContext;
    this.surfaceTextureHelper = surfaceTextureHelper;
    this.observer = observer;

    // Right after construction there is no delegate, so this only stores values. If a delegate
    // already exists, it is initialized again with the new values.
    initDelegate();
  }

  @Override
  public int setFlash(boolean on) {
    if (delegate == null) {
      return 0;
    }
    return delegate.setFlash(on);
  }

  @Override
  public void setFocusAreas(float x, float y) {
    if (delegate == null) {
      return;
    }
    delegate.setFocusAreas(x, y);
  }

  @Override
  public void setMeteringAreas(float x, float y) {
    if (delegate == null) {
      return;
    }
    delegate.setMeteringAreas(x, y);
  }

  @Override
  public void setZoom(int zoom) {
    if (delegate == null) {
      return;
    }
    delegate.setZoom(zoom);
  }

  @Override
  public void startCapture(int width, int height, int fps) {
    if (delegate == null) {
      // The policy is consulted only while no delegate exists. Later calls with other formats
      // reuse the back end chosen here until dispose.
      boolean useCamera2 = CameraPolicy.useCamera2(width, height, fps);
      delegate = new CameraXCapture(isReplacing,
          useCamera2 ? IVideoCapturer.Type.CAMERA2 : IVideoCapturer.Type.CAMERA1, useCamera2);
      initDelegate();
    }

    delegate.startCapture(width, height, fps);
  }

  @Override
  public void stopCapture() throws InterruptedException {
    if (delegate == null) {
      return;
    }
    delegate.stopCapture();
  }

  @Override
  public int switchCamera() {
    if (delegate == null) {
      return 0;
    }
    return delegate.switchCamera();
  }

  @Override
  public final void setListeners(CapturerLogListener eventsHandler,
      CapturerSwitchCallback switchEventsHandler) {
    // Only the proxies' targets change, and the delegate keeps its proxy references. Setting a
    // null handler therefore just silences those events.
    eventProxy.setDelegate(eventsHandler);
    callbackProxy.setDelegate(switchEventsHandler);
  }

  /**
   * Forwards each log and capture-state event to the current target, or drops it when none is set.
   * The private constructor limits creation to the enclosing class.
   */
  public static class CapturerEventProxy implements CapturerLogListener {

    private CapturerLogListener delegate;

    private CapturerEventProxy() {
    }

    public void setDelegate(CapturerLogListener delegate) {
      this.delegate = delegate;
    }

    @Override
    public void logWarning(String newState) {
      if (delegate == null) {
        return;
      }
      delegate.logWarning(newState);
    }

    @Override
    public void logError(String error) {
      if (delegate == null) {
        return;
      }
      delegate.logError(error);
    }

    @Override
    public void logInfo(String stats) {
      if (delegate == null) {
        return;
      }
      delegate.logInfo(stats);
    }

    @Override
    public void onCaptureStarted() {
      if (delegate == null) {
        return;
      }
      delegate.onCaptureStarted();
    }

    @Override
    public void onCaptureStopped() {
      if (delegate == null) {
        return;
      }
      delegate.onCaptureStopped();
    }
  }

  /**
   * Forwards camera-switch results and errors the same way, dropping them while no target is set.
   */
  public static class CapturerCallbackProxy implements CapturerSwitchCallback {
    private CapturerSwitchCallback delegate;

    private CapturerCallbackProxy() {
    }

    public void setDelegate(CapturerSwitchCallback delegate) {
      this.delegate = delegate;
    }

    @Override
    public void onSwitchResult(boolean result) {
      if (delegate == null) {
        return;
      }
      delegate.onSwitchResult(result);
    }

    @Override
    public void onSwitchError(String errorDescription) {
      if (delegate == null) {
        return;
      }
      delegate.onSwitchError(errorDescription);
    }
  }
}
