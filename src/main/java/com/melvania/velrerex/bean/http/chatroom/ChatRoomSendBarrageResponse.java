/*
 * Models the reply to sending a barrage in a chat room. Its data extends RoomUserBean, so it
 * carries the inherited room-user members plus the four ints declared here.
 */
package com.melvania.velrerex.bean.http.chatroom;

import com.melvania.velrerex.bean.RoomUserBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class ChatRoomSendBarrageResponse extends HttpBaseResponse {

    private ChatRoomSendBarrageData data;

    public ChatRoomSendBarrageData getData() {
        return data;
    }

    public void setData(ChatRoomSendBarrageData data) {
        this.data = data;
    }

    /**
     * Because it extends RoomUserBean, this data can be passed wherever a RoomUserBean is
     * expected. As a non-static inner class, building it by hand needs an enclosing response.
     */
    public class ChatRoomSendBarrageData extends RoomUserBean {

        /**
         * bindphone and super_dan are plain ints with no range check, and unset values read as 0.
         */
        private int bindphone;
        private int coin;
        private int price;
        private int super_dan;

        public int getBindphone() {
            return bindphone;
        }

        public void setBindphone(int bindphone) {
            this.bindphone = bindphone;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSuper_dan() {
            return super_dan;
        }

        public void setSuper_dan(int super_dan) {
            this.super_dan = super_dan;
        }
    }
}
