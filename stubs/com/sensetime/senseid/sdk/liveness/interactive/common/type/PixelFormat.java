// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): PixelFormat.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21;
}
