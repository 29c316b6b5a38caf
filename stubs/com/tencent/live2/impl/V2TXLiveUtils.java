// Stand-in for the Tencent V2TXLive SDK (com.tencent.live2): V2TXLiveUtils.
package com.tencent.live2.impl;

public class V2TXLiveUtils {
}
