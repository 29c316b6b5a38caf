/*
 * Process-wide holder for the RTC streaming manager, along with weak references to a context and
 * to the capture preview view, and a preferences store. getInstance creates the single instance
 * lazily with double-checked locking. Each stop method stops camera capture on the manager when
 * one is set, and does nothing otherwise.
 */
package live.capture;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.support.PrefsStore;

import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;

import java.lang.ref.WeakReference;

public class StreamingManagerHolder {

    /**
     * Null until the first getInstance call creates it.
     */
    public static StreamingManagerHolder instance;

    public static StreamingManagerHolder getInstance() {
        if (instance == null) {
            synchronized (StreamingManagerHolder.class) {
                if (instance == null) {
                    instance = new StreamingManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * May be null; both stop methods check before use.
     */
    public RTCMediaStreamingManager manager;

    /**
     * 上下文
     */
    public WeakReference<Context> contextRef;

    public PrefsStore beautyPrefs;

    /**
     * 采集预览 view
     */
    public WeakReference<GLSurfaceView> previewRef;

    public void stopCapture() {
        // Copied to a local so the null check and the call use the same reference, even if the
        // field is reassigned in between.
        RTCMediaStreamingManager manager = this.manager;
        if (manager != null) {
            manager.stopCapture();
        }
    }

    public void stopStreamingCapture() {
        RTCMediaStreamingManager manager = this.manager;
        if (manager != null) {
            manager.stopCapture();
        }
    }
}
