// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase.
package com.netease.nrtc.video.gl;

/** An EGL display, context and surface that can be made current on a thread. */
public abstract class EglBase {

    /** Guards EGL calls that must not run at the same time. */
    public static final Object lock = new Object();

    /** A context that another EglBase can share. */
    public interface Context {
    }

    public abstract void createDummyPbufferSurface();

    public abstract void makeCurrent();

    public abstract void release();

    public abstract Context getEglBaseContext();
}
