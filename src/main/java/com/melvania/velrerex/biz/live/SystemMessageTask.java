/*
 * Runnable that adds a System-type message to the room fragment. The message is titled with the
 * room_system_title string resource, uses the stored text as its body, and passes an empty string
 * as the second argument.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.R;

import app.live.room.RoomFragment;
import live.room.state.ChatMessageType;

public class SystemMessageTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String systemMessage;
    public SystemMessageTask(CCMRoomBaseNewActivity activity,String systemMessage){
        this.activity = activity;
        this.systemMessage = systemMessage;
    }
    @Override
    public void run() {
        ((RoomFragment)activity.presenter).addSystemMessage(ChatMessageType.System, "", activity.getString(R.string.room_system_title), systemMessage);

    }

}
