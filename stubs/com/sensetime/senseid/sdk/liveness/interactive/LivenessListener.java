// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): LivenessListener, the host's marker for liveness callbacks.
package com.sensetime.senseid.sdk.liveness.interactive;

public interface LivenessListener {
}
