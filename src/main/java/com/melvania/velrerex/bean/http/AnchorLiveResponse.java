/*
 * Wraps a response whose inner payload bundles strings for rtmp, roomid, appface, nickname,
 * roomtoken and ag_key with a nested ChatRoom object. Accessors store and return values as given,
 * so getChatRoom returns the same ChatRoom instance that was set.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.chatroom.ChatRoom;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AnchorLiveResponse extends HttpBaseResponse {

    private AnchorLive data;

    public AnchorLive getData() {
        return data;
    }

    public void setData(AnchorLive data) {
        this.data = data;
    }

    /**
     * Inner class tied to an enclosing response. Every field starts null until its setter runs.
     */
    public class AnchorLive {

        private String rtmp;
        /**
         * roomid is a String here but an int in AnchorStateResponse.AnchorState, so moving a value
         * between the two needs a conversion.
         */
        private String roomid;
        private String appface;
        private String nickname;
        private String roomtoken;
        private String ag_key;
        /**
         * Holds a ChatRoom reference; a ChatRoom built without setters reads false for both muted
         * and valid.
         */
        private ChatRoom chatRoom;

        public String getAg_key() {
            return ag_key;
        }

        public String getAppface() {
            return appface;
        }

        public ChatRoom getChatRoom() {
            return chatRoom;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoomid() {
            return roomid;
        }

        public String getRoomtoken() {
            return roomtoken;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setAg_key(String ag_key) {
            this.ag_key = ag_key;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setChatRoom(ChatRoom chatRoom) {
            this.chatRoom = chatRoom;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setRoomtoken(String roomtoken) {
            this.roomtoken = roomtoken;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
