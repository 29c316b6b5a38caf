/*
 * Runnable that forwards a WheelSurfBao taken from a chat-room user response to the room
 * fragment's showWheelSurfBao.
 */
package com.melvania.velrerex.biz.live;

import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;

import app.live.room.RoomFragment;

public class WheelSurfBaoTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao;
    public WheelSurfBaoTask(CCMRoomBaseNewActivity activity,ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao){
        this.activity = activity;
        this.wheelSurfBao = wheelSurfBao;
    }
    @Override
    public void run() {
        RoomFragment presenter = (RoomFragment)activity.presenter;
        // The presenter is read when the task runs, not when it is built, and a null presenter
        // means the data is dropped.
        if (presenter != null) {
            presenter.showWheelSurfBao(wheelSurfBao);
        }
    }
}
