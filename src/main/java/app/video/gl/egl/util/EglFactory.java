/*
 * Chooses the EglBase flavour from the type of the shared context, so the new EGL base matches the
 * context it shares.
 */
package app.video.gl.egl.util;

import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglBase10;
import com.netease.nrtc.video.gl.EglBase14;

/**
 * Makes an EglBase that shares the given context: an EGL10 one for an EGL10 context, else an
 * EGL14 one (also when no context is given).
 */
public final class EglFactory {

    private EglFactory() {
    }

    public static EglBase create(EglBase.Context sharedContext) {
        if (sharedContext instanceof EglBase10.Context) {
            return new EglBase10((EglBase10.Context) sharedContext);
        }
        // A non-null context of any other type is dropped: EglBase14 gets null as its shared
        // context, the same as when null is passed.
        return new EglBase14(sharedContext instanceof EglBase14.Context ? (EglBase14.Context) sharedContext : null);
    }
}
