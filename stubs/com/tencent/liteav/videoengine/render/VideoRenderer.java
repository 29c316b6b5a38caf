// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): VideoRenderer.
package com.tencent.liteav.videoengine.render;

public class VideoRenderer {
}
