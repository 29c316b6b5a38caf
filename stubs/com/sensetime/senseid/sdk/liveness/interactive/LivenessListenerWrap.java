// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): LivenessListenerWrap, which passes calls on to an OnAdvancedLivenessListener.
package com.sensetime.senseid.sdk.liveness.interactive;

public class LivenessListenerWrap {
    private final LivenessListener listener;

    public LivenessListenerWrap(LivenessListener listener) {
        this.listener = listener;
    }

    public LivenessListener getListener() {
        return listener;
    }

    public void onInitialized() {
        if (listener instanceof OnAdvancedLivenessListener) {
            ((OnAdvancedLivenessListener) listener).onInitialized();
        }
    }

    public void onSuccess(LivenessResult result, CloudInfo cloudInfo) {
        if (listener instanceof OnAdvancedLivenessListener) {
            ((OnAdvancedLivenessListener) listener).onSuccess(result, cloudInfo);
        }
    }

    public void onFailure(LivenessResult result, CloudInfo cloudInfo) {
        if (listener instanceof OnAdvancedLivenessListener) {
            ((OnAdvancedLivenessListener) listener).onFailure(result, cloudInfo);
        }
    }
}
