// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase10.
package com.netease.nrtc.video.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/** EglBase over javax.microedition.khronos EGL10 (GLES 2). */
public class EglBase10 extends EglBase {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        public EGLContext getRawContext() {
            return eglContext;
        }
    }

    private final EGL10 egl = (EGL10) EGLContext.getEGL();
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface = EGL10.EGL_NO_SURFACE;

    public EglBase10(Context shared) {
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (!egl.eglInitialize(display, new int[2])) {
            throw new RuntimeException("eglInitialize failed: " + egl.eglGetError());
        }
        int[] attrs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        if (!egl.eglChooseConfig(display, attrs, configs, 1, num) || num[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed: " + egl.eglGetError());
        }
        config = configs[0];
        EGLContext sharedContext = shared == null || shared.eglContext == null ? EGL10.EGL_NO_CONTEXT : shared.eglContext;
        synchronized (EglBase.lock) {
            context = egl.eglCreateContext(display, config, sharedContext,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        }
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: " + egl.eglGetError());
        }
    }

    @Override
    public void createDummyPbufferSurface() {
        if (surface != EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("surface already created");
        }
        surface = egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed: " + egl.eglGetError());
        }
    }

    @Override
    public void makeCurrent() {
        synchronized (EglBase.lock) {
            if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                throw new RuntimeException("eglMakeCurrent failed: " + egl.eglGetError());
            }
        }
    }

    @Override
    public void release() {
        if (display == null) {
            return;
        }
        synchronized (EglBase.lock) {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (surface != EGL10.EGL_NO_SURFACE) {
                egl.eglDestroySurface(display, surface);
                surface = EGL10.EGL_NO_SURFACE;
            }
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        }
        display = null;
    }

    @Override
    public EglBase.Context getEglBaseContext() {
        return new Context(context);
    }
}
