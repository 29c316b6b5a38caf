/*
 * A RelativeLayout base for an interactive motion liveness check. startCamera lazily builds a
 * 640x480 SenseCamera and registers this view as its preview callback. While `detecting` is true,
 * onPreviewFrame maps the preview's full view rect and the overlay's mask circle into camera frame
 * coordinates (scale, rotate, mirror when facing is 1) and passes the NV21 frame to
 * InteractiveLivenessApi.inputData. showResult stops the API, clears the running state and
 * switches the UI to the ready prompt or a result panel. The view fields start null and must be
 * assigned before showResult or onPreviewFrame run, and cameraPreview must be assigned before
 * startCamera.
 */
package com.syveno;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syveno.ui.camera.SenseCameraPreview;
import com.syveno.view.AbstractOverlayView;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import app.resources.ColorIds;
import app.resources.ClickListener;
import app.resources.StringResources;
import app.resources.MeasureLayoutRunnable;
import app.resources.camera.source.SenseCamera;
import app.resources.listener.CheckedListener;
import app.resources.util.LivenessHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMotionLivenessView extends RelativeLayout implements Camera.PreviewCallback {
    public boolean enabled;
    public boolean running;
    public int stage;
    /**
     * Default sequence of action codes; by getActionDescription's mapping it reads blink, mouth,
     * nod, yaw.
     */
    public int[] actionOrder;
    /**
     * -1 means no action is active; showResult resets it to that value.
     */
    public int currentAction;
    /**
     * Gates onPreviewFrame: while false, every frame is dropped before any work is done.
     */
    public boolean detecting;
    public final List<CheckedListener> callbacks;
    public TextView tipsText;
    public LayoutInflater layoutInflater;
    public View animationView;
    public AbstractOverlayView overlayView;
    public RelativeLayout contentLayout;
    public LinearLayout resultLayout;
    public ImageView resultImage;
    public TextView resultTitle;
    public TextView resultMessage;
    public ImageView readyImage;
    public SenseCameraPreview cameraPreview;
    /**
     * Built on the first startCamera call and reused on later calls, so camera settings are fixed
     * after the first start.
     */
    public SenseCamera cameraOptions;
    /**
     * Posted on every requestLayout call.
     */
    public final Runnable layoutRunnable;

    /**
     * All three constructors set the same initial state, so a default changed in one must be
     * changed in the others.
     */
    public AbstractMotionLivenessView(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        this.callbacks = new ArrayList();
        this.enabled = true;
        this.stage = 2;
        this.actionOrder = new int[]{0, 1, 3, 2};
        this.currentAction = -1;
        this.detecting = false;
        this.tipsText = null;
        this.animationView = null;
        this.overlayView = null;
        this.contentLayout = null;
        this.resultLayout = null;
        this.resultImage = null;
        this.resultTitle = null;
        this.resultMessage = null;
        this.readyImage = null;
        this.cameraPreview = null;
        this.cameraOptions = null;
        this.layoutRunnable = new MeasureLayoutRunnable(this);
    }

    public AbstractMotionLivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler(Looper.getMainLooper());
        this.callbacks = new ArrayList();
        this.enabled = true;
        this.stage = 2;
        this.actionOrder = new int[]{0, 1, 3, 2};
        this.currentAction = -1;
        this.detecting = false;
        this.tipsText = null;
        this.animationView = null;
        this.overlayView = null;
        this.contentLayout = null;
        this.resultLayout = null;
        this.resultImage = null;
        this.resultTitle = null;
        this.resultMessage = null;
        this.readyImage = null;
        this.cameraPreview = null;
        this.cameraOptions = null;
        this.layoutRunnable = new MeasureLayoutRunnable(this);
    }

    public AbstractMotionLivenessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper());
        this.callbacks = new ArrayList();
        this.enabled = true;
        this.stage = 2;
        this.actionOrder = new int[]{0, 1, 3, 2};
        this.currentAction = -1;
        this.detecting = false;
        this.tipsText = null;
        this.animationView = null;
        this.overlayView = null;
        this.contentLayout = null;
        this.resultLayout = null;
        this.resultImage = null;
        this.resultTitle = null;
        this.resultMessage = null;
        this.readyImage = null;
        this.cameraPreview = null;
        this.cameraOptions = null;
        this.layoutRunnable = new MeasureLayoutRunnable(this);
    }

    /**
     * Codes 0 to 3 map to blink, mouth, yaw and nod descriptions; any other value, including the
     * -1 held by currentAction when idle, returns null, so callers must handle null.
     */
    public String getActionDescription(int action) {
        switch (action) {
            case 0:
                return this.getResources().getString(StringResources.common_blink_description);
            case 1:
                return this.getResources().getString(StringResources.common_mouth_description);
            case 2:
                return this.getResources().getString(StringResources.common_yaw_description);
            case 3:
                return this.getResources().getString(StringResources.common_nod_description);
            default:
                return null;
        }
    }

    public void showResult(final int errorCode, final String title, final String text) {
        // Stopping the API and clearing `detecting` together means no further frames reach
        // inputData after a result is shown.
        InteractiveLivenessApi.stop();
        LivenessHelper.Holder.INSTANCE.release();
        this.detecting = false;
        this.running = false;
        this.currentAction = -1;
        if (this.animationView != null) {
            this.animationView.clearAnimation();
            this.animationView.setVisibility(GONE);
        }

        // -2 returns to the ready prompt and hides the result panel; title and text are ignored in
        // this case.
        if (errorCode == -2) {
            this.tipsText.setText(StringResources.common_ready_tips);
            this.readyImage.setVisibility(VISIBLE);
            this.resultLayout.setVisibility(GONE);
        } else {
            this.tipsText.setText(null);
            this.readyImage.setVisibility(GONE);
            this.resultLayout.setVisibility(VISIBLE);
            // 0 shows the reviewing image, 1 the success image, and any other code the error
            // image; for example errorCode 5 gets living_error.
            if (errorCode == 0) {
                this.resultImage.setImageResource(ClickListener.living_reviewing);
            } else if (errorCode == 1) {
                this.resultImage.setImageResource(ClickListener.living_success);
            } else {
                this.resultImage.setImageResource(ClickListener.living_error);
            }

            this.resultTitle.setText(title);
            this.resultMessage.setText(text);
        }
        // In both branches the mask goes back to light gray and the preview and overlay are
        // hidden.
        this.overlayView.setMaskPathColor(this.overlayView.getResources().getColor(ColorIds.common_interaction_light_gray));
        this.cameraPreview.setVisibility(GONE);
        this.overlayView.setVisibility(GONE);
        this.animationView.setVisibility(GONE);
    }

    /**
     * Throws IllegalArgumentException when no app context is available; cameraOptions then stays
     * null, so a later call tries again.
     */
    public void startCamera() throws IOException {
        if (this.cameraOptions == null) {
            Context appContext = com.syveno.MotionLivenessView.getAppContext();
            SenseCamera source = new SenseCamera(null);
            if (appContext == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            source.context = appContext;
            // Facing 1 is the value onPreviewFrame mirrors coordinates for.
            source.facing = 1;
            source.requestedWidth = 640;
            source.requestedHeight = 480;
            this.cameraOptions = source;
            // Registering this view is what routes camera frames into onPreviewFrame.
            source.previewCallback = this;
        }

        SenseCameraPreview preview = this.cameraPreview;
        SenseCamera options = this.cameraOptions;
        if (options == null) {
            preview.stop();
        }
        // Hands the shared SenseCamera to the preview and flags the start as requested; repeated
        // calls reuse the same cameraOptions.
        preview.cameraSource = options;
        if (options != null) {
            preview.startRequested = true;
            preview.startIfReady();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!this.detecting) {
            return;
        }
        int w = this.cameraPreview.getWidth();
        int h = this.cameraPreview.getHeight();
        SenseCameraPreview preview = this.cameraPreview;
        // The region sent to the API is the whole preview view, scaled by getScaleToConvert with
        // +0.5 rounding; for a 480x640 view at scale 1.0 it stays (0,0,480,640).
        Rect viewRect = new Rect(0, 0, w, h);
        SenseCamera source = preview.cameraSource;
        // The source stores rotation in quarter turns, so 1 becomes 90 degrees; only 0, 90, 180
        // and 270 are handled, and any other value leaves the rect unrotated.
        int rotation = source.rotation * 90;
        int previewWidth = source.previewSize.getWidth();
        int previewHeight = preview.cameraSource.previewSize.getHeight();
        float scale = preview.getScaleToConvert();
        preview.scaledRect = new Rect((int) (viewRect.left * scale + 0.5F), (int) (viewRect.top * scale + 0.5F),
                (int) (viewRect.right * scale + 0.5F), (int) (viewRect.bottom * scale + 0.5F));

        // Rotate the scaled view rect into the camera frame's coordinates
        Rect rotatedRect = new Rect(preview.scaledRect);
        // For 90 degrees with previewHeight 480, (0,0,480,640) becomes (0, 480-480, 640, 480-0),
        // that is (0,0,640,480), filling a 640x480 frame.
        if (rotation == 90) {
            rotatedRect = new Rect(preview.scaledRect.top, previewHeight - preview.scaledRect.right,
                    preview.scaledRect.bottom, previewHeight - preview.scaledRect.left);
        } else if (rotation == 180) {
            rotatedRect = new Rect(previewWidth - preview.scaledRect.right, previewHeight - preview.scaledRect.bottom,
                    previewWidth - preview.scaledRect.left, previewHeight - preview.scaledRect.top);
        } else if (rotation == 270) {
            rotatedRect = new Rect(previewWidth - preview.scaledRect.bottom, preview.scaledRect.left,
                    previewWidth - preview.scaledRect.top, preview.scaledRect.right);
        }

        // Mirror the rect for the front-facing camera
        Rect surfacePosition = new Rect(rotatedRect);
        // At 0 or 180 degrees x is flipped across previewWidth; at 90 or 270 y is flipped across
        // previewHeight. Continuing the example, (0,0,640,480) flipped on y stays (0,0,640,480).
        if (preview.cameraSource.facing == 1) {
            if (rotation == 0 || rotation == 180) {
                surfacePosition = new Rect(previewWidth - rotatedRect.right, rotatedRect.top,
                        previewWidth - rotatedRect.left, rotatedRect.bottom);
            } else if (rotation == 90 || rotation == 270) {
                surfacePosition = new Rect(rotatedRect.left, previewHeight - rotatedRect.bottom,
                        rotatedRect.right, previewHeight - rotatedRect.top);
            }
        }

        // Until the overlay reports mask bounds, frames are dropped even while detecting.
        Rect bound = this.overlayView.getMaskBounds();
        if (bound != null) {
            // Size comes from cameraOptions, the same object startCamera handed to the preview, so
            // it matches the frame dimensions used below.
            int width = this.cameraOptions.previewSize.getWidth();
            int height = this.cameraOptions.previewSize.getHeight();
            SenseCameraPreview boundPreview = this.cameraPreview;
            // Radius is three eighths of the mask width using integer division; a 400 px wide mask
            // gives 1200/8 = 150.
            BoundInfo viewBound = new BoundInfo(bound.centerX(), bound.centerY(), bound.width() * 3 / 8);
            SenseCamera boundSource = boundPreview.cameraSource;
            int boundRotation = boundSource.rotation * 90;
            int frameWidth = boundSource.previewSize.getWidth();
            int frameHeight = boundPreview.cameraSource.previewSize.getHeight();
            float boundScale = boundPreview.getScaleToConvert();
            // Centre and radius are scaled with the same rounding as the rect, so both inputs
            // share one coordinate space.
            BoundInfo boundInfo = new BoundInfo((int) (viewBound.getX() * boundScale + 0.5F),
                    (int) (viewBound.getY() * boundScale + 0.5F), (int) (viewBound.getRadius() * boundScale + 0.5F));

            // Rotate the circular bound into the camera frame's coordinates
            if (boundRotation == 90) {
                // Only the centre moves under rotation or mirroring and the radius is kept; at 90
                // degrees a centre (240,320) with frameHeight 480 becomes (320, 480-240) =
                // (320,240).
                boundInfo = new BoundInfo(boundInfo.getY(), frameHeight - boundInfo.getX(), boundInfo.getRadius());
            } else if (boundRotation == 180) {
                boundInfo = new BoundInfo(frameWidth - boundInfo.getX(), frameHeight - boundInfo.getY(), boundInfo.getRadius());
            } else if (boundRotation == 270) {
                boundInfo = new BoundInfo(frameWidth - boundInfo.getY(), boundInfo.getX(), boundInfo.getRadius());
            }

            // Mirror the bound for the front-facing camera
            if (boundPreview.cameraSource.facing == 1) {
                if (boundRotation == 0 || boundRotation == 180) {
                    boundInfo = new BoundInfo(frameWidth - boundInfo.getX(), boundInfo.getY(), boundInfo.getRadius());
                } else if (boundRotation == 90 || boundRotation == 270) {
                    // Mirroring at 90 degrees flips y, so (320,240) becomes (320, 480-240) =
                    // (320,240) again.
                    boundInfo = new BoundInfo(boundInfo.getX(), frameHeight - boundInfo.getY(), boundInfo.getRadius());
                }
            }

            // Size is the unrotated preview size, and rotation is passed in degrees alongside the
            // already-rotated rect and bound.
            InteractiveLivenessApi.inputData(data, PixelFormat.NV21, new Size(width, height), surfacePosition, true,
                    this.cameraOptions.rotation * 90, boundInfo);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // View.post queues layoutRunnable on the UI thread's message queue, so it runs after this
        // layout request returns rather than inside it.
        this.post(this.layoutRunnable);
    }
}
