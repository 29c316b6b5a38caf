package app.live.room;

import app.state.SessionState;
import app.support.Logger;
import app.util.text.StringBuildHelper;

import java.util.Objects;

// 开启连麦的 Runnable
public class ConferenceStarter implements Runnable {
    public final LiveStreamFragment owner;

    public ConferenceStarter(LiveStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LiveStreamFragment owner = this.owner;
        // Without a room token nothing is started. The requireNonNull only checks that the logger
        // exists and logs nothing.
        if (owner.roomToken == null) {
            Objects.requireNonNull(Logger.instance);
        } else {
            // The same session uid string is passed for both leading arguments; a uid of 5
            // gives "5" twice.
            owner.streamingManager.startConference(
                    StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""),
                    StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""),
                    owner.roomToken,
                    new ConferenceStartCallback(owner));
        }
    }
}
