// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXBeautyManager.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
