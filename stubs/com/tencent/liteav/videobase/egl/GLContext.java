// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.egl): GLContext. There is no GPU here: a context is a token that is current on
// the one thread that made it current last.
package com.tencent.liteav.videobase.egl;

public class GLContext {
    private Thread owner;

    public Object getSharedContext() { return this; }

    /**
     * This never throws here, while the SDK's EGL call can fail.
     */
    public synchronized void makeCurrent() throws GLContextException {
        owner = Thread.currentThread();
    }
}
