// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): BoundInfo.
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class BoundInfo {
}
