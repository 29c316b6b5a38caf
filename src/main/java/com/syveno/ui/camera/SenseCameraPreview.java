/*
 * Starting the camera needs two things: the caller sets cameraSource and startRequested and then
 * calls startIfReady, and surfaceCreated calls startIfReady too. Whichever of the two comes last
 * starts the camera on the surface's holder and clears the request, so a recreated surface does
 * not start it again unless a new start is requested. surfaceDestroyed only clears the
 * availability flag, and stop is a separate call.
 */
package com.syveno.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.resources.camera.source.SenseCamera;

import java.io.IOException;

/**
 * Shows the preview of a SenseCamera on a surface filling this view. The camera starts once a start
 * was requested and the surface exists, whichever comes last.
 */
public class SenseCameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Set by the caller; while it is null, startIfReady and stop do nothing.
     */
    public SenseCamera cameraSource;
    /**
     * Set true before calling startIfReady; it is cleared once the camera has started.
     */
    public boolean startRequested;
    /** The view's area in preview-frame pixels, set by the liveness view for each frame. */
    public Rect scaledRect;
    /**
     * True from surfaceCreated to surfaceDestroyed.
     */
    private boolean surfaceAvailable;
    private final SurfaceView surfaceView;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An IOException from SenseCamera.start passes to the caller, and the request then stays set.
     */
    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            // Cleared only after a successful start, so a failed start can be retried.
            startRequested = false;
        }
    }

    /**
     * startRequested is left as it is.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Preview-frame pixels per view pixel, along the frame side that lies across the view's width
     * (the frame is turned by 90 or 270 degrees when the camera's rotation is odd); 1 before the
     * camera has a preview size or the view a width.
     */
    public float getScaleToConvert() {
        if (cameraSource == null || cameraSource.previewSize == null || getWidth() == 0) {
            return 1.0F;
        }
        // Example: rotation 1 and a 1280x720 preview take the height 720 as the side across the
        // view; a 360 px wide view gives 720 / 360 = 2.0.
        int frameAcross = cameraSource.rotation % 2 == 1
                ? cameraSource.previewSize.getHeight() : cameraSource.previewSize.getWidth();
        return (float) frameAcross / getWidth();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            // A start failure here is only printed, and the camera stays unstarted.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here.
        surfaceAvailable = false;
    }
}
