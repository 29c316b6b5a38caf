package com.melvania.velrerex.biz.live;

import app.state.SessionState;
import app.live.room.RoomFragment;
import live.room.state.RoomState;
import app.util.ToastUtil;

import java.util.List;

/**
 * Runnable that stores the admin list and updates the admin menu and notice.
 */
public class AdminStatusTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final List adminUids;

    public AdminStatusTask(CCMRoomBaseNewActivity activity,List adminUids){
        this.activity = activity;
        this.adminUids = adminUids;
    }
    @Override
    public void run() {
        RoomState state = RoomState.Holder.INSTANCE;
        // Stored for every room type, but the menu is updated only for roomType 1.
        state.adminUids = adminUids;
        if (activity.roomType == 1) {
            String uid = String.valueOf(SessionState.getInstance().uid);
            if (state.isAdmin(uid)) {
                // adminFlag is checked first, so the toast shows only on a change, not on each
                // refresh.
                if (state.adminFlag != 1) {
                    state.adminFlag = 1;
                    ((RoomFragment)activity.presenter).setMenuState(true);
                    ToastUtil.showToast("你已被设为管理员");
                }
            } else {
                if (state.adminFlag == 1) {
                    ToastUtil.showToast("你已被解除管理员");
                }
                // Reset on every refresh even when already 0.
                state.adminFlag = 0;
                ((RoomFragment)activity.presenter).setMenuState(false);
            }
        }
    }
}
