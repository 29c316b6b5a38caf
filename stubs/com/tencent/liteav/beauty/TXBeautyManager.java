// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.beauty): TXBeautyManager, the beauty-filter controls
// (the app only names the type).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
}
