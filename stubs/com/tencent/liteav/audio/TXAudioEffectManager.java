// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXAudioEffectManager.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
}
