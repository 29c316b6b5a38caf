// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): AbstractInteractiveLivenessLibrary.
package com.sensetime.senseid.sdk.liveness.interactive;

public abstract class AbstractInteractiveLivenessLibrary {
}
