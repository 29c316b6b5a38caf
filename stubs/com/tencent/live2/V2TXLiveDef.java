// Stand-in for the Tencent V2TXLive SDK (com.tencent.live2): V2TXLiveDef.
package com.tencent.live2;

public class V2TXLiveDef {
}
