/*
 * Rotates the frame's pixels by the output rotation stored on the FrameContext, which the filter
 * step may have reset. When a dual-input mirror is active and a mirror frame is held, that frame
 * is rotated the same way and stored back on the context. The returned frame keeps the input's
 * rotation value and timestamp, and the debug dump tags include the buffer format.
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.channel.FrameDumper;

public class RotationProcessor extends FrameProcessor {

    private final FrameDumper debugDumper;

    public RotationProcessor(FrameDumper dumper) {
        debugDumper = dumper;
    }

    @Override
    public VideoFrame process(FrameContext context, VideoFrame frame) {
        debugDumper.dump(bufferTag(frame.getBuffer()) + "Before_Rotate", context, frame.getBuffer(), 0);
        debugDumper.dump(bufferTag(frame.getBuffer()) + "Before_Rotate", context, frame.getBuffer(), frame.getRotation());
        int rotate = context.getOutputRotation();
        VideoFrame.Buffer buffer = frame.getBuffer().rotate(rotate);
        debugDumper.dump(bufferTag(frame.getBuffer()) + "After_Rotate_" + rotate, context, buffer, 0);
        debugDumper.dump(bufferTag(frame.getBuffer()) + "After_Rotate_" + rotate, context, buffer, frame.getRotation());
        boolean hasMirror = context.isDualMirrorX() || context.isDualMirrorY();
        VideoFrame frameMirror = context.getMirrorFrame();
        // Replacing the context's mirror frame releases the unrotated one.
        if (hasMirror && frameMirror != null) {
            debugDumper.dump(bufferTag(frame.getBuffer()) + "Mirror_Before_Rotate", context, frameMirror.getBuffer(), 0);
            debugDumper.dump(bufferTag(frame.getBuffer()) + "Mirror_Before_Rotate", context, frameMirror.getBuffer(), frame.getRotation());
            VideoFrame.Buffer bimageMirror = frameMirror.getBuffer().rotate(rotate);
            frameMirror = new VideoFrame(bimageMirror, frameMirror.getRotation(), frameMirror.getTimestampMs());
            context.setMirrorFrame(frameMirror);
            debugDumper.dump(bufferTag(frame.getBuffer()) + "Mirror_After_Rotate_" + rotate, context, bimageMirror, 0);
            debugDumper.dump(bufferTag(frame.getBuffer()) + "Mirror_After_Rotate_" + rotate, context, bimageMirror, frame.getRotation());
        }
        // The input frame is not released here; FrameDispatcher releases it after this step.
        return new VideoFrame(buffer, frame.getRotation(), frame.getTimestampMs());
    }

    @Override
    public void release() {

    }

    private static String bufferTag(VideoFrame.Buffer buffer) {
        return "UnitLast_Format_" + buffer.getFormat() + "_";
    }
}
