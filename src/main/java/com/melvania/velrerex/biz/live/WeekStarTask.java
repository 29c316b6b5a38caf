/*
 * Runnable that passes a WeekStar to the room fragment's updateWeekStar. The activity's presenter
 * must be a RoomFragment when the task runs.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.bean.WeekStar;

import app.live.room.RoomFragment;

public class WeekStarTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final WeekStar star;
    public WeekStarTask(CCMRoomBaseNewActivity activity,WeekStar star){
        this.activity = activity;
        this.star = star;
    }
    @Override
    public void run() {
        ((RoomFragment)activity.presenter).updateWeekStar(star);
    }
}
