// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): where per-user and mixed audio frames are delivered.
package com.youme.voiceengine;

public final class AudioMgr {
    private AudioMgr() { }

    public static void setAudioFrameCallback(YouMeAudioCallbackInterface callback) {
        synchronized (api.LOCK) { api.audioCallback = callback; }
    }
}
