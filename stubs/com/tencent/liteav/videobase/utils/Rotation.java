// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): Rotation.
package com.tencent.liteav.videobase.utils;

public enum Rotation {
    ;
}
