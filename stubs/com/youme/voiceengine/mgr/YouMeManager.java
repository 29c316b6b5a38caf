// Stand-in for the YouMe voice engine (com.youme.voiceengine): YouMeManager.
package com.youme.voiceengine.mgr;

public class YouMeManager {
}
