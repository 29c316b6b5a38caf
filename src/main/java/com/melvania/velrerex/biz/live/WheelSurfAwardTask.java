/*
 * Runnable that adds the award text to the room fragment as a WheelSurfAward-type system message,
 * with empty strings for the second and third arguments. It does nothing if the activity has no
 * presenter.
 */
package com.melvania.velrerex.biz.live;

import app.live.room.RoomFragment;
import live.room.state.ChatMessageType;

public class WheelSurfAwardTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String awardText;
    public WheelSurfAwardTask(CCMRoomBaseNewActivity activity,String awardText){
        this.activity = activity;
        this.awardText = awardText;
    }
    @Override
    public void run() {
        RoomFragment presenter = ((RoomFragment)activity.presenter);
        if (presenter != null) {
            presenter.addSystemMessage(ChatMessageType.WheelSurfAward,"","",awardText);
        }
    }
}
