// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): GLContextException.
package com.tencent.liteav.videobase.egl;

public class GLContextException extends Exception {
}
