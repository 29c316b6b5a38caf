/*
 * Runnable that restarts the room fragment's rocket countdown with an argument of zero. The
 * activity's presenter must be a RoomFragment when the task runs.
 */
package com.melvania.velrerex.biz.live;

import app.live.room.RoomFragment;

public class RefreshPanelTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public RefreshPanelTask(CCMRoomBaseNewActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        ((RoomFragment)activity.presenter).startRocketCountdown(0);
    }

}
