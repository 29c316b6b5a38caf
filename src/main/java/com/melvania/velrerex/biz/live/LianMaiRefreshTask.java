/*
 * Runnable that makes the room fragment's lianmai list view reload through getList. It reads the
 * presenter and the view when it runs, and does nothing if either one is null.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.biz.live.room.view.lianmai.LianMaiListView;

import app.live.room.RoomFragment;

public class LianMaiRefreshTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public LianMaiRefreshTask(CCMRoomBaseNewActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        RoomFragment presenter = ((RoomFragment)activity.presenter);
        if (presenter != null) {
            LianMaiListView lianmaiListView = presenter.lianmaiListView;
            if (lianmaiListView != null) {
                lianmaiListView.getList();
            }
        }

    }
}
