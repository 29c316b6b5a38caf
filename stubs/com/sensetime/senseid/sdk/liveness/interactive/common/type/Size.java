// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): Size.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class Size {
}
