package app.live.room;

import android.text.TextUtils;
import android.view.View;

import live.room.state.RoomState;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

/**
 * Jumps to the room shown in the gift marquee, but only when it is non-empty, differs from the
 * current room, and no jump is already underway.
 */
public final class RoomRefreshClickListener implements View.OnClickListener {
    public final CCMRoomBaseNewActivity activity;

    @Override
    public final void onClick(View view) {
        CCMRoomBaseNewActivity cCMRoomBaseNewActivity = this.activity;
        String roomid = cCMRoomBaseNewActivity.giftMarquee.getRoomid();
        if (!TextUtils.isEmpty(roomid) && !roomid.equals(RoomState.Holder.INSTANCE.roomId) && !cCMRoomBaseNewActivity.isPaused) {
            // isPaused is set before switching rooms, so repeated taps cannot start a second
            // switch.
            cCMRoomBaseNewActivity.isPaused = true;
            cCMRoomBaseNewActivity.onPrivateMessage(roomid);
        }
    }

    public RoomRefreshClickListener(CCMRoomBaseNewActivity cCMRoomBaseNewActivity) {
        this.activity = cCMRoomBaseNewActivity;
    }
}
