package com.melvania.velrerex.biz.live;

import app.state.SessionState;
import app.live.room.RoomFragment;
import live.room.state.RoomState;
import app.util.ToastUtil;

import java.util.List;

/**
 * Runnable that stores the block list and updates the admin menu and notice.
 */
public class AdminStatusTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final List blockedWords;

    public AdminStatusTask(CCMRoomBaseNewActivity activity,List blockedWords){
        this.activity = activity;
        this.blockedWords = blockedWords;
    }
    @Override
    public void run() {
        RoomState state = RoomState.Holder.INSTANCE;
        // Stored for every room type, but the menu is updated only for roomType 1.
        state.blockedWords = blockedWords;
        if (activity.roomType == 1) {
            String uid = String.valueOf(SessionState.getInstance().count);
            if (state.isInBlockList(uid)) {
                // onlineCount 1 serves as the admin flag here, so the toast shows only on a
                // change, not on each refresh.
                if (state.onlineCount != 1) {
                    state.onlineCount = 1;
                    ((RoomFragment)activity.presenter).setMenuState(true);
                    ToastUtil.showToast("你已被设为管理员");
                }
            } else {
                if (state.onlineCount == 1) {
                    ToastUtil.showToast("你已被解除管理员");
                }
                // Reset on every refresh even when already 0.
                state.onlineCount = 0;
                ((RoomFragment)activity.presenter).setMenuState(false);
            }
        }
    }
}
