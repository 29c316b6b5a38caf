// Stand-in for the Tencent V2TXLive SDK (com.tencent.live2): V2TXLivePusher.
package com.tencent.live2;

public abstract class V2TXLivePusher {
}
