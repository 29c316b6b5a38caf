// Stand-in for the Tencent V2TXLive SDK (com.tencent.live2): EncoderParams.
package com.tencent.live2.impl.params;

public class EncoderParams {
}
