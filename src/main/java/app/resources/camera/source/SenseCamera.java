/*
 * Wraps one android.hardware.Camera. The caller sets facing, the requested size and
 * previewCallback on the public fields, calls start with a surface, and later calls stop. start
 * configures the size, NV21 format and orientation before the preview begins, and it publishes
 * previewSize and rotation. start and stop are synchronized so that they never interleave.
 */
package app.resources.camera.source;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Camera source of the liveness view: opens the camera of the requested facing (1 front, 0 back),
 * previews at the supported size closest to the requested one, and hands every preview frame
 * (NV21) to previewCallback. rotation is the frame's rotation in steps of 90 degrees relative to the
 * display.
 */
public final class SenseCamera {
    public Context context;
    public int facing;
    public int requestedWidth;
    public int requestedHeight;
    public Camera.PreviewCallback previewCallback;
    public int rotation;
    public Size previewSize;
    private Camera camera;

    public SenseCamera(Context context) {
        this.context = context;
    }

    /**
     * Opens and starts the camera on the given surface; a second start while running does nothing.
     */
    public synchronized SenseCamera start(SurfaceHolder holder) throws IOException {
        // When the camera is already running it returns at once; changed fields take effect only
        // after stop and a new start.
        if (camera != null) {
            return this;
        }
        // A facing of 1 means front, and any other value asks for the back camera; a missing
        // camera becomes an IOException.
        int cameraId = findCameraId(facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        if (cameraId < 0) {
            throw new IOException("Could not find requested camera.");
        }
        Camera opened = Camera.open(cameraId);
        try {
            Camera.Parameters parameters = opened.getParameters();
            // When there is no size list, the camera keeps its default size and previewSize is
            // left unchanged.
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewSize = new Size(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            rotation = frameRotation(cameraId);
            opened.setParameters(parameters);
            opened.setDisplayOrientation(displayDegrees(cameraId));
            // The callback is fixed at this point; assigning previewCallback later does not reach
            // a running camera.
            opened.setPreviewCallback(previewCallback);
            opened.setPreviewDisplay(holder);
            opened.startPreview();
        } catch (IOException | RuntimeException e) {
            // On any failure the opened camera is released and the field stays null, so a later
            // start can try again; the exception still reaches the caller.
            opened.setPreviewCallback(null);
            opened.release();
            throw e;
        }
        camera = opened;
        return this;
    }

    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        // The callback is cleared first, so no frame is delivered for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private static int findCameraId(int wantedFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the wanted facing wins, and -1 means none.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wantedFacing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            // A tie keeps the earlier size. For example, with 640x480 requested, 1280x720 scores
            // 640+240=880 and 640x480 scores 0, so 640x480 wins.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Rotation of the frames against the display, in steps of 90 degrees. */
    private int frameRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotationDegrees();
        // Front camera at orientation 270 with the display at 0: (270+0)%360=270, giving 3. Back
        // camera at 90 with the display at 90: (90-90+360)%360=0, giving 0.
        int angle = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + degrees) % 360
                : (info.orientation - degrees + 360) % 360;
        return angle / 90;
    }

    private int displayDegrees(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front previews are mirrored, so the angle is reversed: orientation 270 with the
            // display at 0 gives (360-270)%360=90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
