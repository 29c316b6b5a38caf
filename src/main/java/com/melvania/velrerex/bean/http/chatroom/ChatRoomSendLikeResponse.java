/*
 * Carries the reply to a like in a chat room: RoomUserBean members plus one int, realLike, held in
 * the inner data class.
 */
package com.melvania.velrerex.bean.http.chatroom;

import com.melvania.velrerex.bean.RoomUserBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class ChatRoomSendLikeResponse extends HttpBaseResponse {

    private ChatRoomSendLikeData data;

    public ChatRoomSendLikeData getData() {
        return data;
    }

    public void setData(ChatRoomSendLikeData data) {
        this.data = data;
    }

    public class ChatRoomSendLikeData extends RoomUserBean {
        /**
         * Defaults to 0 when unset, which cannot be told apart from an explicit 0.
         */
        private int realLike;

        public int getRealLike() {
            return realLike;
        }

        public void setRealLike(int realLike) {
            this.realLike = realLike;
        }
    }
}
