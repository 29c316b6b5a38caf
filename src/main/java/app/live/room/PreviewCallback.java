/*
 * Receives each camera preview frame and copies it into owner.frameBuffer for FrameCallback. It
 * then overwrites the outgoing frame with the beauty-processed encodedBuffer when the lengths
 * match. It returns true for every frame.
 */
package app.live.room;

import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;

// 预览数据接口回调
public class PreviewCallback implements StreamingPreviewCallback {
    public final LiveStreamFragment owner;

    public PreviewCallback(LiveStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int w, int h, int rotation, int fmt, long tsNs) {
        synchronized (this.owner.frameLock) {
            // A new buffer is made on the first frame or whenever the frame length changes, for
            // example after a resolution change.
            if (this.owner.frameBuffer == null || this.owner.frameBuffer.length != data.length) {
                this.owner.frameBuffer = new byte[data.length];
            }

            System.arraycopy(data, 0, this.owner.frameBuffer, 0, data.length);

            // While encodedBuffer is null, as after a reset or camera switch, or has a different
            // length, the frame passes through unchanged.
            if (this.owner.encodedBuffer != null && this.owner.encodedBuffer.length == data.length) {
                System.arraycopy(this.owner.encodedBuffer, 0, data, 0, this.owner.encodedBuffer.length);
            }

            return true;
        }
    }
}
