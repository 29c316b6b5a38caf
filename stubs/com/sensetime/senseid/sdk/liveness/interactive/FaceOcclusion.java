// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): FaceOcclusion.
package com.sensetime.senseid.sdk.liveness.interactive;

public class FaceOcclusion {
}
