// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): GLContext.
package com.tencent.liteav.videobase.egl;

public class GLContext {
}
