// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): VideoConstants.
package com.tencent.liteav.videobase.constants;

public class VideoConstants {
}
