// Stand-in for the YouMe voice engine (com.youme.voiceengine): YouMeAudioCallbackInterface.
package com.youme.voiceengine;

public interface YouMeAudioCallbackInterface {
}
