/*
 * Runs each preview frame through the beauty filter. PreviewCallback copies every camera frame
 * into owner.frameBuffer. onDrawFrame copies that into rawBuffer, hands rawBuffer to
 * BeautyFilter.drawDualInput, returns the resulting texture, and copies rawBuffer into
 * encodedBuffer. PreviewCallback then writes encodedBuffer back over later frames. frameLock
 * guards the copies shared with PreviewCallback and CameraSwitchTask. Surface creation resets all
 * three buffers.
 */
package app.live.room;

import app.avchat.BeautyFilter;
import app.avchat.BeautyManager;
import app.support.Logger;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import java.util.Objects;

// 美颜等操作接口回调
public class FrameCallback implements SurfaceTextureCallback {
    public final LiveStreamFragment owner;
    public int frameCount;

    public FrameCallback(LiveStreamFragment owner, int frameCount) {
        this.owner = owner;
    }

    @Override
    public int onDrawFrame(int texId, int width, int height, float[] matrix) {

        int frameIndex = frameCount++ % 30;

        // Until PreviewCallback has delivered a frame, the camera texture is returned unfiltered.
        if (this.owner.frameBuffer == null) {
            return texId;
        }

        LiveStreamFragment owner = this.owner;
        // After a reset or a camera switch, both work buffers are allocated together at the
        // current preview frame's size.
        if (owner.encodedBuffer == null) {
            owner.encodedBuffer = new byte[this.owner.frameBuffer.length];
            owner.rawBuffer = new byte[this.owner.frameBuffer.length];
        }

        System.nanoTime();
        synchronized (this.owner.frameLock) {
            // PreviewCallback reallocates frameBuffer when the frame size changes. When the sizes
            // differ, the copy is skipped and rawBuffer keeps its earlier contents.
            if (this.owner.frameBuffer.length == this.owner.rawBuffer.length) {
                System.arraycopy(
                        this.owner.frameBuffer, 0,
                        this.owner.rawBuffer, 0,
                        this.owner.frameBuffer.length);
            }
        }

        // 根据预览数据进行美颜处理
        int processedTexId = BeautyFilter.INSTANCE.drawDualInput(this.owner.rawBuffer, -1, width, height);

        // This result is what PreviewCallback copies over outgoing frames whose length matches.
        synchronized (this.owner.frameLock) {
            System.arraycopy(
                    this.owner.rawBuffer, 0,
                    this.owner.encodedBuffer, 0,
                    this.owner.rawBuffer.length);
        }

        return processedTexId;
    }

    @Override
    public void onSurfaceCreated() {
        Objects.requireNonNull(Logger.instance);
        BeautyManager beautyManager = BeautyManager.INSTANCE;
        String tag = "QI_NIU";
        String module = "LIVE";
        String event = "onSurfaceCreated";
        beautyManager.onResumeWithMessage(tag, module, event);

        // Beauty processing is switched on again each time a surface is created.
        BeautyManager.INSTANCE.setBeautyEnabled(true);

        // 重置帧缓存
        this.owner.frameBuffer = null;
        this.owner.encodedBuffer = null;
        this.owner.rawBuffer = null;
    }

    @Override
    public void onSurfaceDestroyed() {
        Objects.requireNonNull(Logger.instance);
        BeautyManager.INSTANCE.onPauseWithMessage("QI_NIU", "LIVE", "onSurfaceDestroyed");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }
}
