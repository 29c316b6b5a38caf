// Stand-in for the YouMe voice engine (com.youme.voiceengine): YouMeCallBackInterface.
package com.youme.voiceengine;

public interface YouMeCallBackInterface {
}
