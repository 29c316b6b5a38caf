/*
 * Receives the result of a conference join for the room player. On success it marks the player as
 * joined and, if the mic is muted by then, leaves the conference at once.
 */
package app.live.roomplayer;

import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;
import com.qiniu.pili.droid.rtcstreaming.RTCStartConferenceCallback;

import app.support.Logger;

import java.util.Objects;

public class ConferenceCallback implements RTCStartConferenceCallback {

    public final RoomPlayerLayout player;

    public ConferenceCallback(RoomPlayerLayout player) {
        this.player = player;
    }

    @Override
    public void onStartConferenceSuccess() {
        Objects.requireNonNull(Logger.instance);
        // Set before the mute check, so the flag is already true when leaveConference runs.
        player.conferenceJoined = true;
        if (player.micMuted) {
            player.leaveConference();
        }
    }

    @Override
    public void onStartConferenceFailed(int errorCode) {
        // Only checks that the logger instance exists; conferenceJoined is left as it was.
        Objects.requireNonNull(Logger.instance);
    }

}
