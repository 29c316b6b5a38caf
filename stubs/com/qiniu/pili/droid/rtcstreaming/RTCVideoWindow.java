// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCVideoWindow.
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * A video window of the conference: the surface view it draws into, the remote user attached to
 * it, and where it is placed in the mixed stream (absolute pixels or relative fractions). Without
 * the SDK's renderer nothing is drawn; attach hands back a render id and the listener is told of
 * changes.
 */
public class RTCVideoWindow {
    private static int nextRenderId = 1;

    private final RTCSurfaceView surfaceView;
    private String userId;
    private Rect absoluteMixOverlayRect;
    private RectF relativeMixOverlayRect;
    private WindowListener windowListener;

    public RTCVideoWindow(RTCSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public RTCSurfaceView getRTCSurfaceView() {
        return surfaceView;
    }

    public String getUserId() {
        return userId;
    }

    /** Binds the window to a remote user; returns the render id of the window. */
    public synchronized int attach(String userId) {
        this.userId = userId;
        if (surfaceView != null && surfaceView.getId() == View.NO_ID) {
            surfaceView.setId(View.generateViewId());
        }
        notifyChanged();
        return surfaceView != null ? surfaceView.getId() : nextRenderId++;
    }

    public void detach() {
        this.userId = null;
        notifyChanged();
    }

    public void setVisibility(int visibility) {
        if (surfaceView != null) {
            surfaceView.setVisibility(visibility);
        }
    }

    public void setAbsoluteMixOverlayRect(int x, int y, int width, int height) {
        this.absoluteMixOverlayRect = new Rect(x, y, x + width, y + height);
        this.relativeMixOverlayRect = null;
        notifyChanged();
    }

    public Rect getAbsoluteMixOverlayRect() {
        return absoluteMixOverlayRect;
    }

    public void setRelativeMixOverlayRect(float x, float y, float width, float height) {
        this.relativeMixOverlayRect = new RectF(x, y, x + width, y + height);
        this.absoluteMixOverlayRect = null;
        notifyChanged();
    }

    public RectF getRelativeMixOverlayRect() {
        return relativeMixOverlayRect;
    }

    public void setWindowListener(WindowListener listener) {
        this.windowListener = listener;
    }

    private void notifyChanged() {
        if (windowListener != null) {
            windowListener.onWindowChanged(this);
        }
    }

    public interface WindowListener {
        void onWindowChanged(RTCVideoWindow window);
    }
}
