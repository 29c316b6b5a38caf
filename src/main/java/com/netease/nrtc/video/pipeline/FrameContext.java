/*
 * Holds the per-frame capture and render state that processors read and write as a frame moves
 * through the pipeline; instances are pooled and reference-counted. obtain() takes an instance
 * from a static pool and retains it once. Every retain must be matched by a release, and when the
 * SerialExecutor's count drops to zero, recycle() resets the fields and returns the context to the
 * pool. The derived getters combine camera facing, sensor orientation, device, display and screen
 * rotation, and the mirror flags into rotation and mirror decisions. The context owns the mirror
 * frame it holds and releases it when that frame is replaced or cleared.
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.engine.impl.SerialExecutor;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.core.VideoFormat;
import com.netease.yunxin.base.memory.SynchronizedSimplePool;

import java.util.concurrent.atomic.AtomicInteger;

public class FrameContext {

    /**
     * Every newly created context takes the next id from this counter, starting at 1.
     */
    private final static AtomicInteger idCounter = new AtomicInteger();
    /**
     * This one static pool, created with size 2, is shared by every context.
     */
    private static FrameContextPool pool = new FrameContextPool(2);
    private final int contextId;
    private final SerialExecutor refCounter;
    private boolean frontCamera;
    private int inputRotation;
    private int sensorOrientation, deviceRotation, displayRotation;
    /**
     * Output rotation, written by filter processors and read by RotationProcessor.
     */
    private int output;
    private boolean mirrorX;
    private boolean mirrorY;
    private int cropMode;
    private int screenRotation;
    private boolean dualInput;
    private VideoFormat requestedSize;

    public static AtomicInteger getIdCounter() {
        return idCounter;
    }
    private VideoFrame mirrorFrame;


    private boolean rendering;
    private boolean renderMirrored;

    private int outputFormat;

    private VideoFormat frameSize;

    private void reset() {
        // Passing null releases any held mirror frame before the other fields are cleared.
        setMirrorFrame(null);
        frontCamera = false;
        inputRotation = 0;
        deviceRotation = 0;
        displayRotation = 0;
        sensorOrientation = 0;
        mirrorX = false;
        mirrorY = false;
        cropMode = 0;
        screenRotation = 0;
        dualInput = false;
        rendering = false;
        renderMirrored = false;
        outputFormat = 0;
        output = 0;
        frameSize = null;
    }

    private void recycle() {
        reset();
        pool.release(this);
    }

    public static FrameContext obtain() {
        FrameContext context = (FrameContext) pool.acquire();
        // The caller owns this first reference and must release it once.
        context.retain();
        return context;
    }

    public VideoFrame getMirrorFrame() {
        return mirrorFrame;
    }

    public void retain() {
        refCounter.retain();
    }

    public void release() {
        refCounter.release();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getInputRotation() {
        return inputRotation;
    }

    public int getOutputRotation() {
        return output;
    }

    public int getTotalRotation() {
        // For example, device 90 plus sensor 270 gives 360 % 360 = 0.
        return (getDeviceRotation() + getSensorOrientation()) % 360;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    public int getDeviceRotation() {
        return deviceRotation;
    }

    public int getSensorOrientation() {
        return sensorOrientation;
    }

    public int getInverseRotation() {
        // The outer % 360 turns a total of 0 into 0 rather than 360; a total of 90 gives 270.
        return (360 - getTotalRotation()) % 360;
    }

    public int getEffectiveRotation() {
        // A front camera subtracts the sensor orientation and a back camera adds it. Display 0
        // with sensor 270 gives 90 on the front camera, and display 0 with sensor 90 gives 90 on
        // the back camera.
        return isFrontCamera()
                ? (360 + getDisplayRotation() - getSensorOrientation()) % 360
                : (getDisplayRotation() + getSensorOrientation()) % 360;
    }

    public boolean isMirrorX() {
        // Mirror flags take effect only for a front camera; on a back camera every mirror query is
        // false.
        return isFrontCamera() && mirrorX;
    }

    public boolean isMirrorY() {
        return isFrontCamera() && mirrorY;
    }

    public boolean isMirrorBoth() {
        return isMirrorX() && isMirrorY();
    }

    public boolean hasSingleMirror() {
        // True when exactly one axis is mirrored.
        return isMirrorX() != isMirrorY();
    }

    public boolean isDualMirrorX() {
        // The dual variants need the filter to have produced a second input. The single variants
        // below need the opposite, so for a mirrored axis exactly one of the two holds.
        return isMirrorX() && hasSingleMirror() && dualInput;
    }

    public boolean isDualMirrorY() {
        return isMirrorY() && hasSingleMirror() && dualInput;
    }

    public int getSwapRotation() {
        // An effective rotation of 90 or 270 adds 90 when both axes are mirrored and 270
        // otherwise. For example, effective 90 without a double mirror gives (90 + 270) % 360 = 0
        // in PreprocessProcessor.
        return (getEffectiveRotation() == 90 || getEffectiveRotation() == 270)
                ? (isMirrorBoth() ? 90 : 270)
                : 0;
    }

    public int getCropMode() {
        return cropMode;
    }

    public VideoFormat getRequestedSize() {
        return requestedSize;
    }

    public int getScreenRotation() {
        return screenRotation;
    }

    public int getInverseScreenRotation() {
        // For example, screen 90 and sensor 90 give (360 - 180) % 360 = 180; screen 0 and sensor 0
        // give 0.
        return (360 - (getScreenRotation() + sensorOrientation) % 360) % 360;
    }

    public boolean isSingleMirrorX() {
        return isMirrorX() && hasSingleMirror() && !dualInput;
    }

    public boolean isSingleMirrorY() {
        return isMirrorY() && hasSingleMirror() && !dualInput;
    }

    public boolean isRendering() {
        return rendering;
    }

    public boolean isRenderMirrored() {
        return renderMirrored;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    /**
     * Private, so only the pool's factory creates contexts.
     */
    private FrameContext(int id) {
        contextId = id;
        // Returns this context to the pool once the last reference is released.
        refCounter = new SerialExecutor(this::recycle, false);
    }

    public void setOutputRotation(int rotation) {
        this.output = rotation;
    }

    public void setDisplayRotation(int rotation) {
        displayRotation = rotation;
    }

    public void setDeviceRotation(int rotation) {
        deviceRotation = rotation;
    }

    public void setSensorOrientation(int orientation) {
        sensorOrientation = orientation;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    public void setScreenRotation(int screenRotation) {
        this.screenRotation = screenRotation;
    }

    public void setOutputFormat(int format) {
        outputFormat = format;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setMirrorX(boolean mirrorX) {
        this.mirrorX = mirrorX;
    }

    public void setMirrorY(boolean mirrorY) {
        this.mirrorY = mirrorY;
    }

    public void setDualInput(boolean dualInput) {
        this.dualInput = dualInput;
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    public void setRenderMirrored(boolean mirrored) {
        this.renderMirrored = mirrored;
    }

    public void setInputRotation(int inputRotation) {
        this.inputRotation = inputRotation;
    }

    public void setRequestedSize(VideoFormat requestedSize) {
        this.requestedSize = requestedSize;
    }

    public void setFrameSize(VideoFormat frameSize) {
        this.frameSize = frameSize;
    }

    public void setMirrorFrame(VideoFrame mirrorFrame) {
        // The previous frame is released, and the context takes over the reference to the new one.
        if (this.mirrorFrame != null) {
            this.mirrorFrame.release();
        }
        this.mirrorFrame = mirrorFrame;
    }

    public static class FrameContextPool extends SynchronizedSimplePool {

        public FrameContextPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        public FrameContext createContext() {
            return new FrameContext(FrameContext.getIdCounter().incrementAndGet());
        }

        @Override
        public Object newInstance() {
            return createContext();
        }
    }
}
