// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): UploaderConfig.
package com.tencent.liteav.network;

public class UploaderConfig {
}
