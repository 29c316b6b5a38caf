// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videoengine.render): CustomRenderListener, receives decoded frames for the app's own rendering.
package com.tencent.liteav.videoengine.render;

import com.tencent.liteav.videobase.frame.PixelFrame;

public interface CustomRenderListener {
    void onRenderVideoFrame(PixelFrame frame);
}
