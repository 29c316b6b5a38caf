// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.egl): GLContextException, a GL context that cannot be made current.
package com.tencent.liteav.videobase.egl;

public class GLContextException extends Exception {
    public GLContextException(String message) { super(message); }
}
