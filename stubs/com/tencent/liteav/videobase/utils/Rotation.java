// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.utils): Rotation, a picture rotation.
package com.tencent.liteav.videobase.utils;

public enum Rotation { NORMAL, ROTATION_90, ROTATION_180, ROTATION_270 }
