/*
 * Runs a frame through an external filter listener from the FilterSource, but only while the
 * context marks the frame as rendering or render-mirrored and a filter exists. Two paths exist.
 * filterIntoBuffer converts the frame to bytes in reusable arrays, calls processFrame and rebuilds
 * a frame from whatever the listener wrote back. applyDualFilter lazily creates an EGL context
 * with a dummy pbuffer and calls processFilteredFrame, which may return a main frame and a second
 * frame. Both paths write the output rotation, the dual-input flag and a mirror frame onto the
 * FrameContext for later processors. When filtering does not apply, the EGL context is released,
 * as it is in release().
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.video.channel.FilterSource;
import com.netease.nrtc.video.channel.FrameDumper;
import com.netease.nrtc.video.core.VideoEngineListener;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.yunxin.base.trace.Trace;

import app.video.gl.egl.util.EglFactory;

public class FilterProcessor extends FrameProcessor {

    private final FilterSource filterSource;
    private final FrameDumper debugDumper;
    private EglBase eglBase;
    /**
     * filterBuffer and mirrorBuffer are allocated together and reused across frames; they are
     * replaced only by larger arrays.
     */
    private byte[] filterBuffer;
    private byte[] mirrorBuffer;
    /**
     * This one frame object is reused for every call, and its data arrays point at the shared
     * buffers above.
     */
    private com.netease.nrtc.sdk.video.VideoFrame reusableFrame = new com.netease.nrtc.sdk.video.VideoFrame();
    /**
     * One flag is shared by both filter paths, so only the first filtered frame on either path is
     * logged.
     */
    private boolean firstFrameReported;

    public FilterProcessor(FilterSource source, FrameDumper frameDumper) {
        filterSource = source;
        debugDumper = frameDumper;
    }

    private VideoFrame applyDualFilter(FrameContext context, VideoFrame frame, VideoEngineListener listener) {
        if (eglBase == null) {
            // Created on the first dual-path call and made current on the thread running process;
            // it lives until the filter stops applying or release is called.
            initEgl(filterSource.getEglContext());
        }
        VideoFilterParameter param = buildFilterParameter(context);
        VideoFrame[] output = new VideoFrame[2];
        // A false return means the listener did not handle the frame, and the input goes on
        // unchanged.
        if (listener.processFilteredFrame(frame, output, param)) {
            if (!firstFrameReported) {
                firstFrameReported = true;
                Trace.i("VideoSender", "report first frame filter[filterFormat: " + frame.getBuffer().getFormat() + "maybeDualInput: " + context.hasSingleMirror() + "]");
            }

            // A missing main output leaves the context untouched and passes the input on.
            if (output[0] == null) {
                return frame;
            } else {
                // The rotation is reset to 0, and dualInput records whether a second output frame
                // came back.
                context.setOutputRotation(0);
                context.setDualInput(output[1] != null);
            }
            // hasMirror reads the dualInput value set just above, so it depends on whether
            // output[1] is non-null.
            boolean hasMirror = context.isDualMirrorX() || context.isDualMirrorY();
            if (hasMirror) {
                if (output[1] == null) {
                    context.setMirrorFrame(output[0]);
                } else {
                    context.setMirrorFrame(output[1]);
                    debugDumper.dump("VideoSender filter output  for mirror ", context, output[1].getBuffer(), output[1].getRotation());
                }
            }
            return output[0];
        }
        return frame;
    }

    @Override
    public VideoFrame process(FrameContext context, VideoFrame frame) {
        VideoEngineListener vendorFilter = filterSource.getFilter();
        // Rendering without a render mirror takes the byte-buffer path, while any render-mirrored
        // frame takes the dual path. Without a filter, or when neither flag is set, the frame
        // passes through.
        if ((context.isRendering() || context.isRenderMirrored()) && vendorFilter != null) {
            if (context.isRendering()) {
                if (!context.isRenderMirrored()) {
                    VideoFrame output = filterIntoBuffer(context, frame, vendorFilter);
                    debugDumper.dump("VideoSender filter output  for render ", context, output.getBuffer(), output.getRotation());
                    return output;
                } else {
                    VideoFrame output = applyDualFilter(context, frame, vendorFilter);
                    debugDumper.dump("VideoSender filter output  for render ", context, output.getBuffer(), output.getRotation());
                    return output;
                }
            } else if (context.isRenderMirrored()) {
                frame = applyDualFilter(context, frame, vendorFilter);
                debugDumper.dump("VideoSender filter output  for render ", context, frame.getBuffer(), frame.getRotation());
                return frame;
            }
        } else {
            // Dropping EGL when unused means the next dual-path frame recreates it.
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
        }
        return frame;
    }

    private VideoFrame filterIntoBuffer(FrameContext context, VideoFrame frame, VideoEngineListener listener) {
        // Frames whose buffer format is 16 skip this path and are returned as they are.
        if (frame.getBuffer().getFormat() == 16) {
            return frame;
        }
        // The buffer is sized as a square of the larger side, so either orientation fits. For a
        // 640x480 frame, the size is calcBufferSize for 640x640 in the frame's format.
        int maxSize = Math.max(frame.getRotatedWidth(), frame.getRotatedHeight());
        int dataSize = VideoUtils.calcBufferSize(frame.getBuffer().getFormat(), maxSize, maxSize);
        if (filterBuffer == null || dataSize > filterBuffer.length) {
            filterBuffer = new byte[dataSize];
            mirrorBuffer = new byte[dataSize];
        }
        // The converted buffer is copied into filterBuffer and released before the listener runs.
        VideoFrame.Buffer buffer = frame.getBuffer().toFormat(context.getOutputFormat());
        buffer.toBytes(filterBuffer);
        reusableFrame.data = filterBuffer;
        reusableFrame.dataMirror = mirrorBuffer;
        reusableFrame.dualInput = false;
        reusableFrame.width = buffer.getWidth();
        reusableFrame.height = buffer.getHeight();
        // dataLen holds the square buffer capacity, not the byte size of the converted frame.
        reusableFrame.dataLen = dataSize;
        reusableFrame.rotation = context.getOutputRotation();
        reusableFrame.format = buffer.getFormat();
        buffer.release();
        // The listener may rewrite the data, dataMirror, rotation, size, format and dualInput of
        // reusableFrame. Its return value says whether those changes should be used.
        boolean changed = listener.processFrame(reusableFrame, context.hasSingleMirror());
        if (!firstFrameReported) {
            firstFrameReported = true;
            Trace.i("VideoSender", "report first frame filter[maybeDualInput: " + context.hasSingleMirror() + ", dualInput:" + reusableFrame.dualInput + "]");
        }
        // Without changes the input is returned, and the context's rotation and dual flag stay as
        // they were.
        if (changed) {
            try {
                context.setOutputRotation(reusableFrame.rotation);
                context.setDualInput(reusableFrame.dualInput);
                buffer = VideoFrame.asBuffer(reusableFrame.data, reusableFrame.format, reusableFrame.width, reusableFrame.height);
                boolean hasMirror = context.isDualMirrorX() || context.isDualMirrorY();
                if (hasMirror) {
                    VideoFrame.Buffer bufferMirror = VideoFrame.asBuffer(reusableFrame.dataMirror, reusableFrame.format, reusableFrame.width, reusableFrame.height);
                    VideoFrame outputFrameMirror = new VideoFrame(bufferMirror, reusableFrame.rotation, frame.getTimestampMs());
                    context.setMirrorFrame(outputFrameMirror);
                    debugDumper.dump("VideoSender filter output  for mirror ", context, outputFrameMirror.getBuffer(), outputFrameMirror.getRotation());
                }
                return new VideoFrame(buffer, reusableFrame.rotation, frame.getTimestampMs());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return frame;
            }
        } else {
            return frame;
        }
    }

    private void initEgl(EglBase.Context context) {
        eglBase = EglFactory.create(context);
        eglBase.createDummyPbufferSurface();
        eglBase.makeCurrent();
    }

    private VideoFilterParameter buildFilterParameter(FrameContext context) {
        if (context == null) {
            return null;
        }
        VideoFilterParameter param = new VideoFilterParameter();
        // This passes the inverse of screen plus sensor rotation. For example, screen 90 and
        // sensor 90 give (360 - 180) % 360 = 180.
        param.displayRotation = context.getInverseScreenRotation();
        param.frameRotation = context.getOutputRotation();
        param.isExternalMirror = context.hasSingleMirror();
        param.isInternalMirrored = context.isMirrorBoth();
        return param;
    }

    @Override
    public void release() {
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }
}
