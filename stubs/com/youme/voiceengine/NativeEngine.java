// Stand-in for the YouMe voice engine (com.youme.voiceengine): NativeEngine.
package com.youme.voiceengine;

public class NativeEngine {
}
