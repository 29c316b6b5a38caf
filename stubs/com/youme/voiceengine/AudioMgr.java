// Stand-in for the YouMe voice engine (com.youme.voiceengine): AudioMgr.
package com.youme.voiceengine;

public class AudioMgr {
}
