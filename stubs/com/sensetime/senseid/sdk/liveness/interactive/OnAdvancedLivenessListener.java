// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): OnAdvancedLivenessListener, told the outcome with the cloud details.
package com.sensetime.senseid.sdk.liveness.interactive;

public interface OnAdvancedLivenessListener extends LivenessListener {
    void onInitialized();

    void onSuccess(LivenessResult result, CloudInfo cloudInfo);

    void onFailure(LivenessResult result, CloudInfo cloudInfo);
}
