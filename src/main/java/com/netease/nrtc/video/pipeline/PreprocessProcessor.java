/*
 * Crops, scales, rotates and mirrors a captured frame into a new frame of the requested size with
 * rotation 0. The outer class only forwards to a CropScaleProcessor. CropScaleProcessor caches the
 * crop and scale geometry and recomputes it only when the requested size, crop mode or input
 * dimensions change. Each call releases its intermediate buffers and returns a frame holding only
 * the final one.
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.video.channel.FrameDumper;
import com.netease.nrtc.video.core.VideoFormat;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Size;

public class PreprocessProcessor extends FrameProcessor {

    private final FrameProcessor delegate;

    public PreprocessProcessor(FrameDumper frameDumper) {
        delegate = new CropScaleProcessor(frameDumper);
    }

    @Override
    public VideoFrame process(FrameContext context, VideoFrame frame) {
        return delegate.process(context, frame);
    }

    @Override
    public void release() {
    }

    public static class CropScaleProcessor extends FrameProcessor {

        private final FrameDumper debugDumper;
        private VideoFormat lastRequestedSize;
        private int lastCropMode;
        private int lastFrameWidth;
        private int lastFrameHeight;
        // 根据当前帧分辨率和裁剪模式计算的裁剪尺寸
        private int cropWidth;
        private int cropHeight;
        // 最终的输出尺寸
        private int scaledWidth;
        private int scaledHeight;
        // 裁剪的原点坐标
        private int cropX;
        private int cropY;

        private CropScaleProcessor(FrameDumper debugDumper) {
            this.debugDumper = debugDumper;
        }

        @Override
        public VideoFrame process(FrameContext context, VideoFrame frame) {
            int frameWidth = frame.getBuffer().getWidth();
            int frameHeight = frame.getBuffer().getHeight();
            // Locals start from the cached values and are overwritten only when the geometry is
            // recomputed.
            int cropWidth = this.cropWidth;
            int cropHeight = this.cropHeight;
            int scaledWidth = this.scaledWidth;
            int scaledHeight = this.scaledHeight;
            VideoFormat requestedSize = context.getRequestedSize();
            int cropMode = context.getCropMode();
            // The context must carry a non-null requested size, since equals is called on it.
            if (!requestedSize.equals(lastRequestedSize)
                    || lastCropMode != cropMode
                    || lastFrameWidth != frameWidth
                    || lastFrameHeight != frameHeight) {
                // 裁剪参数不一致需要重新计算
                Size cropSize = VideoUtils.cropSize(frameWidth, frameHeight, cropMode);
                cropWidth = cropSize.getWidth();
                cropHeight = cropSize.getHeight();
                // 缩放后的宽高
                Size finalSize = VideoUtils.scaleSizeWithAlignment(cropWidth, cropHeight, requestedSize.width, requestedSize.height);
                scaledWidth = finalSize.getWidth();
                scaledHeight = finalSize.getHeight();
                Trace.i("UnitPreprocess_", String.format("process video crop scale input (%d x %d) request (%d x %d) -> final (%d x %d)", frameWidth, frameHeight, requestedSize.width, requestedSize.height, scaledWidth, scaledHeight));
                lastRequestedSize = requestedSize;
                lastCropMode = cropMode;
                lastFrameWidth = frameWidth;
                lastFrameHeight = frameHeight;
                this.cropWidth = cropWidth;
                this.cropHeight = cropHeight;
                this.scaledWidth = scaledWidth;
                this.scaledHeight = scaledHeight;
                // The crop is centred. For example, a frame 1280 wide with a crop width of 960
                // gives cropX = (1280 - 960) >> 1 = 160.
                cropX = (frameWidth - cropWidth) >> 1;
                cropY = (frameHeight - cropHeight) >> 1;
            }
            debugDumper.dump("UnitPreprocess_FromCapture", context, frame.getBuffer(), 0);
            debugDumper.dump("UnitPreprocess_FromCapture", context, frame.getBuffer(), frame.getRotation());
            VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(cropX, cropY, cropWidth, cropHeight, scaledWidth, scaledHeight);
            debugDumper.dump("UnitPreprocess_cropped", context, buffer, 0);
            // The effective rotation plus the swap rotation. For example, effective 270 without a
            // double mirror gives (270 + 270) % 360 = 180.
            int totalRotation = (context.getEffectiveRotation() + context.getSwapRotation()) % 360;
            VideoFrame.Buffer bufferRotated = buffer.rotate(totalRotation);
            debugDumper.dump("UnitPreprocess_rotated_" + totalRotation, context, bufferRotated, 0);
            boolean reverse = context.isMirrorBoth();
            // The second mirror flag is set only when both axes are mirrored.
            VideoFrame.Buffer bufferMirror = bufferRotated.mirror(false, reverse);
            debugDumper.dump("UnitPreprocess_mirror_" + reverse, context, bufferMirror, 0);
            // The intermediate buffers are released; only bufferMirror lives on in the returned
            // frame.
            bufferRotated.release();
            buffer.release();
            // Rotation is 0 because it has already been applied to the pixels.
            return new VideoFrame(bufferMirror, 0, frame.getTimestampMs());
        }

        @Override
        public void release() {
        }

    }
}
