/*
 * Click handler for the start-live confirmation: sets the global LiveFlags.floatingAllowed flag,
 * then starts publishing through the activity's live fragment.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

import live.room.state.LiveFlags;

public class ConfirmStartClickListener implements View.OnClickListener {
    public final CCMRoomStartLiveNewActivity.LiveRoomNetCallback owner;

    public ConfirmStartClickListener(CCMRoomStartLiveNewActivity.LiveRoomNetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Raised first, so the flag is already true when startPublish runs.
        LiveFlags.floatingAllowed = true;
        owner.activity.liveFragment.startPublish();
    }
}
