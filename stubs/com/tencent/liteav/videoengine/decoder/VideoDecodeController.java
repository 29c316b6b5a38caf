// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): VideoDecodeController.
package com.tencent.liteav.videoengine.decoder;

public class VideoDecodeController {
}
