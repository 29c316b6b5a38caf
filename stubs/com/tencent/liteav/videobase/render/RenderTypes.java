// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): RenderTypes.
package com.tencent.liteav.videobase.render;

public class RenderTypes {
}
