/*
 * Runs when the camera is switched. It first drops the owner's raw and encoded frame buffers under
 * frameLock, then tells BeautyManager which way the camera now faces, and finally pauses
 * BeautyManager. Until FrameCallback allocates the buffers again, PreviewCallback sees no
 * encodedBuffer and lets preview frames through unchanged.
 */
package app.live.room;

import app.avchat.BeautyManager;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

// 切换摄像头时候的 Runnable
public class CameraSwitchTask implements Runnable {
    public final LiveStreamFragment owner;
    public final CameraStreamingSetting.CAMERA_FACING_ID facing;

    public CameraSwitchTask(LiveStreamFragment owner, CameraStreamingSetting.CAMERA_FACING_ID facing) {
        this.owner = owner;
        this.facing = facing;
    }

    @Override
    public void run() {
        // Clearing happens under the same lock PreviewCallback and FrameCallback copy under, so
        // neither sees one buffer cleared and the other not. FrameCallback reallocates both
        // together once encodedBuffer is null.
        synchronized (this.owner.frameLock) {
            this.owner.rawBuffer = null;
            this.owner.encodedBuffer = null;
        }

        // Any facing value other than front or back leaves the beauty engine's facing as it was.
        if (this.facing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
        } else if (this.facing == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK) {
            BeautyManager.INSTANCE.setCameraFacing(CameraFacingEnum.CAMERA_BACK);
        }

        BeautyManager.INSTANCE.onPauseWithMessage("QI_NIU", "LIVE", "switchCamera");
    }
}
