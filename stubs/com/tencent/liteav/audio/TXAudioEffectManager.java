// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.audio): TXAudioEffectManager, the audio-effect controls
// (the app only names the type).
package com.tencent.liteav.audio;

public interface TXAudioEffectManager {
}
