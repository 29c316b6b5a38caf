// Stand-in for the YouMe voice engine (com.youme.voiceengine): MemberChange.
package com.youme.voiceengine;

public class MemberChange {
}
