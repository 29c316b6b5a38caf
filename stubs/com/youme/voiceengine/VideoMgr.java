// Stand-in for the YouMe voice engine (com.youme.voiceengine): VideoMgr.
package com.youme.voiceengine;

public class VideoMgr {
}
