// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase14.
package com.netease.nrtc.video.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** EglBase over android.opengl.EGL14 (GLES 2). */
public class EglBase14 extends EglBase {

    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        public EGLContext getRawContext() {
            return eglContext;
        }
    }

    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public EglBase14(Context shared) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed: " + EGL14.eglGetError());
        }
        int[] attrs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        if (!EGL14.eglChooseConfig(display, attrs, 0, configs, 0, 1, num, 0) || num[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed: " + EGL14.eglGetError());
        }
        config = configs[0];
        EGLContext sharedContext = shared == null || shared.eglContext == null ? EGL14.EGL_NO_CONTEXT : shared.eglContext;
        int[] ctxAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        synchronized (EglBase.lock) {
            context = EGL14.eglCreateContext(display, config, sharedContext, ctxAttrs, 0);
        }
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: " + EGL14.eglGetError());
        }
    }

    @Override
    public void createDummyPbufferSurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("surface already created");
        }
        int[] attrs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        surface = EGL14.eglCreatePbufferSurface(display, config, attrs, 0);
        if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed: " + EGL14.eglGetError());
        }
    }

    @Override
    public void makeCurrent() {
        synchronized (EglBase.lock) {
            if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
                throw new RuntimeException("eglMakeCurrent failed: " + EGL14.eglGetError());
            }
        }
    }

    @Override
    public void release() {
        if (display == null) {
            return;
        }
        synchronized (EglBase.lock) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (surface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(display, surface);
                surface = EGL14.EGL_NO_SURFACE;
            }
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = null;
    }

    @Override
    public EglBase.Context getEglBaseContext() {
        return new Context(context);
    }
}
