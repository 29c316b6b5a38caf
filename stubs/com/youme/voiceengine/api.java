// Stand-in for the YouMe voice engine (com.youme.voiceengine): api.
package com.youme.voiceengine;

public class api {
}
