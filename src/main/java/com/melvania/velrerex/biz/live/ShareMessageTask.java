/*
 * Runnable that posts a Share-type entry to the room fragment's danmu messages. It passes the
 * stored title and content, with zero or null for every other argument.
 */
package com.melvania.velrerex.biz.live;

import app.live.room.RoomFragment;
import live.room.state.ChatMessageType;

public class ShareMessageTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String title;
    public final String content;
    public ShareMessageTask(CCMRoomBaseNewActivity activity,String title,String content){
        this.activity = activity;
        this.title = title;
        this.content = content;
    }
    @Override
    public void run() {

        ((RoomFragment)activity.presenter).addDanmuMessage(ChatMessageType.Share,title,content,null,0,0,0,0,null,null,0,0);
    }
}
