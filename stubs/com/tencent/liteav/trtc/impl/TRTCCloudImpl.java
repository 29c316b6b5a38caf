// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TRTCCloudImpl.
package com.tencent.liteav.trtc.impl;

public class TRTCCloudImpl {
}
