// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): OpenGlUtils.
package com.tencent.liteav.videobase.utils;

public class OpenGlUtils {
}
