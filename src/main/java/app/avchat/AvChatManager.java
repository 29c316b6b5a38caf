/*
 * Relays call-state callbacks from the NIM AVChat SDK to every registered DeviceEventListener and
 * runs a FaceUnity beauty pass on each local video frame. Building the static instance runs the
 * constructor, which registers the single stateObserver with the SDK, so events start flowing once
 * the class is loaded. onDeviceEvent and onVideoFrameFilter both hold BeautyFilter.lock. The
 * camera-switch flag and cameraId written by device events therefore never change in the middle of
 * a frame, and the reused buffers in BeautyFilter are only touched under that lock.
 * registerObserver adds or removes listeners, and the copy-on-write list lets it do so while a
 * callback is iterating.
 */
package app.avchat;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import app.filelog.LogService;

import avchat.state.DeviceEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AvChatManager {

  /**
   * Eagerly built, so the SDK registration in the constructor happens at class initialisation.
   */
  public static AvChatManager instance = new AvChatManager();
  /**
   * Iteration works on a snapshot, so a listener that registers or unregisters during a callback
   * causes no ConcurrentModificationException; the change applies from the next event.
   */
  public final List<DeviceEventListener> observers = new CopyOnWriteArrayList<>();

  /**
   * Assigned as an AVChatStateObserver, so DeviceEventListener must be a subtype of it; each
   * override forwards to the listeners in list order.
   */
  public final AVChatStateObserver stateObserver = new DeviceEventListener() {
    @Override
    public void onCallEstablished() {
      for (DeviceEventListener observer : observers) {
        observer.onCallEstablished();
      }
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int event) {
      for (DeviceEventListener observer : observers) {
        observer.onJoinedChannel(code, audioFile, videoFile, event);
      }
    }

    @Override
    public void onUserJoined(String account) {
      for (DeviceEventListener observer : observers) {
        observer.onUserJoined(account);
      }
    }

    @Override
    public void onUserLeave(String account, int event) {
      for (DeviceEventListener observer : observers) {
        observer.onUserLeave(account, event);
      }
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
      LogService.Companion.getInstance().logInfo("caller \u5207\u6362\u6444\u50cf\u5934 onDeviceEvent code:" + code + " desc: " + desc);
      // Same lock as the frame filter, so a frame never sees switchingCamera and cameraId half
      // updated.
      synchronized (BeautyFilter.lock) {
        // Event 1110 starts a camera switch; the next 1005 completes it and flips the camera id
        if (code == 1110) {
          BeautyFilter.switchingCamera = true;
        } else if (code == 1005 && BeautyFilter.switchingCamera) {
          BeautyFilter.switchingCamera = false;
          // Toggles the id: 0 becomes 1, 1 becomes 0, and any other value becomes 1.
          BeautyFilter.cameraId = BeautyFilter.cameraId == 1 ? 0 : 1;
        }
      }
      // Listeners are notified after the camera state is updated, so they already see the new
      // cameraId.
      for (DeviceEventListener observer : observers) {
        observer.onDeviceEvent(code, desc);
      }
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String filePath) {
      for (DeviceEventListener observer : observers) {
        observer.onTakeSnapshotResult(account, success, filePath);
      }
    }

    @Override
    public void onUnpublishVideoResult(int uid) {
      for (DeviceEventListener observer : observers) {
        observer.onUnpublishVideoResult(uid);
      }
    }

    // Returns false only when no render kit exists; it returns true even when no output frame was
    // written, as while switching camera or after the caught exception.
    @Override
    public boolean onVideoFrameFilter(VideoFrame inputVideoFrame,
        VideoFrame[] outputVideoFrames,
        VideoFilterParameter filterParameter) {
      synchronized (BeautyFilter.lock) {
        com.faceunity.core.faceunity.FURenderKit renderKit = BeautyFilter.fuRenderKit;
        if (renderKit == null) {
          // frameCount is one counter shared with the logging below, so this warning appears on
          // calls where the count is a multiple of 30 (0, 30, 60 …) rather than on a strict
          // schedule.
          if (BeautyFilter.frameCount++ % 30 == 0) {
            LogService.Companion.getInstance().logWarning("BeautyFilter onAVChatVideoFrameFilter localFuRenderKit is null thread:"
                + Thread.currentThread().getName());
          }
          return false;
        }
        // Frames passed while the camera is switching are left untouched
        if (!BeautyFilter.switchingCamera) {
          if (BeautyFilter.frameCount++ % 100 == 0) {
            LogService.Companion.getInstance().logInfo("BeautyFilter onAVChatVideoFrameFilter thread:"
                + Thread.currentThread().getName() + " isTracking:" + renderKit.getFUAIController().isTracking());
          }
          // inputData is created once and reused; imageBuffer is cleared so that it is rebuilt
          // against the new input object.
          if (BeautyFilter.inputData == null) {
            BeautyFilter.inputData = new com.faceunity.core.entity.FURenderInputData(inputVideoFrame.getRotatedWidth(), inputVideoFrame.getRotatedHeight());
            BeautyFilter.imageBuffer = null;
          }
          // Rotated dimensions are refreshed every frame because the frame size or rotation can
          // change without inputData being recreated.
          BeautyFilter.inputData.width = inputVideoFrame.getRotatedWidth();
          BeautyFilter.inputData.height = inputVideoFrame.getRotatedHeight();
          // Unrotated buffer dimensions size the byte array and the output buffer; the rotated
          // ones only feed the render input.
          int width = inputVideoFrame.getBuffer().getWidth();
          int height = inputVideoFrame.getBuffer().getHeight();
          int format = inputVideoFrame.getBuffer().getFormat();
          // I420 frame size: width * height * 3 / 2
          if (BeautyFilter.frameBytes == null || BeautyFilter.frameWidth != width || BeautyFilter.frameHeight != height) {
            BeautyFilter.frameWidth = width;
            BeautyFilter.frameHeight = height;
            BeautyFilter.frameBytes = new byte[width * height * 3 / 2];
          }
          // Copies this frame's pixels into the shared array, overwriting the previous frame.
          inputVideoFrame.getBuffer().toBytes(BeautyFilter.frameBytes);
          if (BeautyFilter.imageBuffer == null) {
            BeautyFilter.imageBuffer = new com.faceunity.core.entity.FURenderInputData.FUImageBuffer(com.faceunity.core.enumeration.FUInputBufferEnum.FU_FORMAT_I420_BUFFER, BeautyFilter.frameBytes, null, null, 12);
          }
          com.faceunity.core.entity.FURenderInputData.FUImageBuffer imageBuffer = BeautyFilter.imageBuffer;
          // Re-points the cached image buffer at frameBytes, because the array may have been
          // reallocated after the buffer was first built.
          if (imageBuffer != null) {
            imageBuffer.buffer = BeautyFilter.frameBytes;
          }
          BeautyFilter.inputData.imageBuffer = BeautyFilter.imageBuffer;
          int deviceOrientation = BeautyManager.INSTANCE.getDeviceOrientation();
          // Maps device orientation 0 or 270 to input orientation 270, and every other value (such
          // as 90 or 180) to 90.
          int inputOrientation = deviceOrientation != 0 && deviceOrientation != 270 ? 90 : 270;
          com.faceunity.core.entity.FURenderInputData.FURenderConfig renderConfig = BeautyFilter.inputData.renderConfig;
          renderConfig.setExternalInputType(BeautyManager.INSTANCE.getCameraDataType());
          renderConfig.setCameraFacing(BeautyManager.INSTANCE.getCameraFacing());
          com.faceunity.core.enumeration.FUTransformMatrixEnum matrix = com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0;
          renderConfig.setInputTextureMatrix(matrix);
          renderConfig.setInputBufferMatrix(matrix);
          renderConfig.setOutputMatrix(com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
          renderConfig.inputOrientation = inputOrientation;
          renderConfig.deviceOrientation = BeautyManager.INSTANCE.getDeviceOrientation();
          // Requests a returned CPU buffer, which the output frame below is built from.
          renderConfig.isNeedBufferReturn = true;
          com.faceunity.core.entity.FURenderOutputData outputData = renderKit.renderWithInput(BeautyFilter.inputData);
          try {
            com.faceunity.core.entity.FURenderOutputData.FUImageBuffer outputImage = outputData.image;
            // The result is wrapped with the input's pixel format and buffer size, then rotated by
            // the filter's frameRotation; the new frame keeps the input's rotation and timestamp.
            VideoFrame.Buffer buffer = VideoFrame.asBuffer(outputImage.buffer, format, width, height);
            VideoFrame.Buffer rotatedBuffer = buffer.rotate(filterParameter.frameRotation);
            outputVideoFrames[0] = new VideoFrame(rotatedBuffer, inputVideoFrame.getRotation(), inputVideoFrame.getTimestampMs());
            // The unrotated wrapper is released once the rotated buffer has been handed to the
            // output frame.
            buffer.release();
          } catch (IllegalAccessException e1) {
            e1.printStackTrace();
          }
        }
      }
      return true;
    }
  };

  /**
   * Passes true as the SDK's register flag, attaching stateObserver for the lifetime of this
   * manager.
   */
  public AvChatManager() {
    AVChatManager.getInstance()
        .observeAVChatState(stateObserver, true);
  }

  /**
   * With readd true the listener is removed and then appended, so repeated calls keep one copy at
   * the end of the list; with false it is only removed.
   */
  public void registerObserver(DeviceEventListener observer, boolean readd) {
    if (readd) {
      observers.remove(observer);
      observers.add(observer);
    } else {
      observers.remove(observer);
    }
  }
}
