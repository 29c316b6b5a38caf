package app.live.roomplayer;

import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;

import app.state.SessionState;
import app.support.Logger;
import app.util.text.StringBuildHelper;
import live.room.state.RoomState;

import java.util.Objects;

public class ConferenceStartTask implements Runnable {

    public final RoomPlayerLayout player;

    public ConferenceStartTask(RoomPlayerLayout player) {
        this.player = player;
    }

    /**
     * Joins the conference under the current session's uid as the user id, inside the current
     * room, on the player's stream.
     */
    @Override
    public void run() {
        // No stream id means there is nothing to publish, so the task returns without calling
        // startConference.
        if (player.streamId == null) {
            Objects.requireNonNull(Logger.instance);
            return;
        }
        // Turns the int uid into a String because startConference takes a string user id.
        String uid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
        player.streamingManager.startConference(uid, RoomState.Holder.INSTANCE.roomId, player.streamId, new ConferenceCallback(player));
    }

}
