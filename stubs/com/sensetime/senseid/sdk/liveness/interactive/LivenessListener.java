// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): LivenessListener.
package com.sensetime.senseid.sdk.liveness.interactive;

public interface LivenessListener {
}
