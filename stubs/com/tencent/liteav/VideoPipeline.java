// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): VideoPipeline.
package com.tencent.liteav;

public class VideoPipeline {
}
