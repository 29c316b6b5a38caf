// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): DetectResult, the signed detection data and its frames.
package com.sensetime.senseid.sdk.liveness.interactive;

import java.util.List;

public class DetectResult {
    public SignedObject protobuf;
    public List<VerifiedFrame> frameList;
}
