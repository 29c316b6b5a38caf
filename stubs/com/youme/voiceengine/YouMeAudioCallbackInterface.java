// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): receives the audio of each user and the mixed audio of the channel.
package com.youme.voiceengine;

public interface YouMeAudioCallbackInterface {
    void onAudioFrameCallback(String userId, byte[] data, int len, long timestamp);

    void onAudioFrameMixed(byte[] data, int len, long timestamp);
}
