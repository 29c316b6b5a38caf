/*
 * Holds an online count and a list of RoomUserInfo entries as the data payload. Both sit inside a
 * non-static inner RoomOnlineInfo class, which also builds a readable toString.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RoomOnlineListResponse extends HttpBaseResponse {

    private RoomOnlineInfo data;

    public RoomOnlineInfo getData() {
        return data;
    }

    public void setData(RoomOnlineInfo data) {
        this.data = data;
    }

    public class RoomOnlineInfo {

        private int online;
        private List<RoomUserInfo> tops;

        public int getOnline() {
            return online;
        }

        public List<RoomUserInfo> getTops() {
            return tops;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setTops(List<RoomUserInfo> tops) {
            this.tops = tops;
        }

        /**
         * String concatenation calls toString on the tops list and prints "null" when the list is
         * unset. For example, with online 3 and no tops it yields RoomOnlineInfo{online=3,
         * tops=null}.
         */
        @Override
        public String toString() {
            return "RoomOnlineInfo{" +
                    "online=" + online +
                    ", tops=" + tops +
                    '}';
        }
    }
}
