/*
 * On click, switches to the room named by the gift marquee. The id must be non-empty and differ
 * from the current RoomState room, and the activity must not already be paused. isPaused is set
 * before onPrivateMessage runs, so a quick second tap cannot start another switch.
 */
package app.live.room;

import android.text.TextUtils;
import android.view.View;

import live.room.state.RoomState;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

public final class RoomRefreshClickListener implements View.OnClickListener {
    public final CCMRoomBaseNewActivity activity;

    @Override
    public final void onClick(View view) {
        CCMRoomBaseNewActivity roomActivity = this.activity;
        String roomid = roomActivity.giftMarquee.getRoomid();
        if (!TextUtils.isEmpty(roomid) && !roomid.equals(RoomState.Holder.INSTANCE.roomId) && !roomActivity.isPaused) {
            roomActivity.isPaused = true;
            roomActivity.onPrivateMessage(roomid);
        }
    }

    public RoomRefreshClickListener(CCMRoomBaseNewActivity activity) {
        this.activity = activity;
    }
}
