// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): CustomRenderListener.
package com.tencent.liteav.videoengine.render;

public interface CustomRenderListener {
}
