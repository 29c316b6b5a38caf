// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): Preconditions.
package com.tencent.liteav.videobase.utils;

public class Preconditions {
}
