// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): OnAdvancedLivenessListener.
package com.sensetime.senseid.sdk.liveness.interactive;

public interface OnAdvancedLivenessListener {
}
