// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCFrameCapturer.
package com.qiniu.pili.droid.rtcstreaming.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.qiniu.pili.droid.rtcstreaming.RTCFrameCapturedCallback;

import java.io.ByteArrayOutputStream;

/**
 * Takes one frame as a Bitmap on request: after requestCapture, the next NV21 frame fed in is
 * turned into a bitmap (rotated by the given degrees) and handed to the callback.
 */
public class RTCFrameCapturer {
    private RTCFrameCapturedCallback pendingCallback;
    private boolean busy;

    public synchronized boolean isBusy() {
        return busy;
    }

    public synchronized boolean isCapturePending() {
        return pendingCallback != null;
    }

    public synchronized void requestCapture(boolean enabled, RTCFrameCapturedCallback callback) {
        this.pendingCallback = enabled ? callback : null;
    }

    public void inputPreviewFrame(byte[] data, int width, int height, int rotation, int format) {
        inputFrame(data, width, height, rotation, format);
    }

    public void inputFrame(byte[] data, int width, int height, int rotation, int format) {
        RTCFrameCapturedCallback callback;
        synchronized (this) {
            callback = pendingCallback;
            if (callback == null || busy) {
                return;
            }
            pendingCallback = null;
            busy = true;
        }
        try {
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (bitmap != null && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (bitmap == null) {
                callback.onFrameCaptureFailed(-1);
            } else {
                callback.onFrameCaptureSuccess(bitmap);
            }
        } catch (RuntimeException e) {
            callback.onFrameCaptureFailed(-1);
        } finally {
            synchronized (this) {
                busy = false;
            }
        }
    }
}
