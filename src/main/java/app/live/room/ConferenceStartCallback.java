/*
 * Receives the outcome of the conference start that ConferenceStarter requests. On success it
 * marks the owner as in a conference and enables audio level monitoring and mixed frame callbacks.
 * If the owner stopped while the start was pending, it ends the conference at once.
 */
package app.live.room;

import app.support.Logger;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;

import java.util.Objects;

public class ConferenceStartCallback implements RTCStartConferenceCallback {
    public final LiveStreamFragment owner;

    public ConferenceStartCallback(LiveStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartConferenceFailed(int code) {
        // The error code is not used; only the logger's presence is checked.
        Objects.requireNonNull(Logger.instance);
    }

    @Override
    public void onStartConferenceSuccess() {
        Objects.requireNonNull(Logger.instance);
        LiveStreamFragment owner = this.owner;
        owner.isInConference = true;
        owner.streamingManager.setAudioLevelMonitorEnabled(true);
        owner.streamingManager.setMixedFrameCallbackEnabled(true);
        // The fragment may have stopped before this success arrived, so the conference that just
        // began is stopped again here.
        if (owner.isStopped) {
            owner.stopConference();
        }
    }
}
