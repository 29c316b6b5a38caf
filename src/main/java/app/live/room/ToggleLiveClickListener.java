/*
 * Click handler that calls exitLive(false) on the start-live activity reached through the owning
 * LiveRoomNetCallback.
 */
package app.live.room;

import android.view.View;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

public class ToggleLiveClickListener implements View.OnClickListener {
    public final CCMRoomStartLiveNewActivity.LiveRoomNetCallback owner;

    public ToggleLiveClickListener(CCMRoomStartLiveNewActivity.LiveRoomNetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.exitLive(false);
    }
}
