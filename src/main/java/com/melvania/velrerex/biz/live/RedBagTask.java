/*
 * Runnable that shows a red-bag message through the room fragment's showRedBag. If the activity
 * has no presenter when the task runs, the message is dropped.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.bean.RedBagMsg;

import app.live.room.RoomFragment;

public class RedBagTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final RedBagMsg redBag;
    public RedBagTask(CCMRoomBaseNewActivity activity,RedBagMsg redBag){
        this.activity = activity;
        this.redBag = redBag;
    }
    @Override
    public void run() {
        RoomFragment presenter =(RoomFragment) activity.presenter;
        if (presenter != null) {
            presenter.showRedBag(redBag);
        }
    }
}
