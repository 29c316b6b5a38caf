// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SurfaceTextureHelper.
package com.netease.nrtc.video.gl;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * A SurfaceTexture with its own thread: camera frames arriving on the texture are handed to the
 * listener on that thread, one at a time until the frame is returned. No GL texture is attached
 * here (texture id 0, identity transform).
 */
public class SurfaceTextureHelper {

    /** Hears each frame that arrives on the texture. */
    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private final HandlerThread thread;
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;
    private OnTextureFrameAvailableListener listener;
    private boolean frameInUse;
    private boolean pendingFrame;

    public static SurfaceTextureHelper create(String threadName) {
        return new SurfaceTextureHelper(threadName);
    }

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
        surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setOnFrameAvailableListener(st -> {
            pendingFrame = true;
            tryDeliverFrame();
        }, handler);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void startListening(OnTextureFrameAvailableListener l) {
        handler.post(() -> {
            listener = l;
            tryDeliverFrame();
        });
    }

    public void stopListening() {
        handler.post(() -> listener = null);
    }

    /** Frees the frame in use so that the next one can be delivered. */
    public void returnTextureFrame() {
        handler.post(() -> {
            frameInUse = false;
            tryDeliverFrame();
        });
    }

    private void tryDeliverFrame() {
        if (listener == null || frameInUse || !pendingFrame) {
            return;
        }
        pendingFrame = false;
        frameInUse = true;
        listener.onTextureFrameAvailable(0, IDENTITY.clone(), surfaceTexture.getTimestamp());
    }

    public void checkIsOnTextureThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Wrong thread: not the texture thread");
        }
    }

    /** Logs the current stack of the texture thread. */
    public void printStackTrace() {
        StringBuilder sb = new StringBuilder("SurfaceTextureHelper thread stack:");
        for (StackTraceElement e : thread.getStackTrace()) {
            sb.append("\n  ").append(e);
        }
        Log.d("SurfaceTextureHelper", sb.toString());
    }

    public boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(r, token, uptimeMillis);
    }

    /** Removes the tasks posted with the token. */
    public void removeCallbacks(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public void dispose() {
        handler.post(() -> {
            listener = null;
            surfaceTexture.release();
            thread.quitSafely();
        });
    }
}
