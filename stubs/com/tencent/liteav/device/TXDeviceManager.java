// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXDeviceManager.
package com.tencent.liteav.device;

public class TXDeviceManager {
}
