/*
 * Holds the reply to a video application: room identity, a stream address and a token, all strings
 * passed through untouched.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class VideoPaApplyResponse extends HttpBaseResponse{

    private VideoPaApply data;

    public VideoPaApply getData() {
        return data;
    }

    public void setData(VideoPaApply data) {
        this.data = data;
    }

    public class VideoPaApply{
        /**
         * roomid is a String, not a number, so comparing it with numeric ids needs a conversion
         * first. null means it was never set.
         */
        private String roomid;
        private String roomname;
        /**
         * The getters return whatever string was set, including null or empty, with no format
         * check.
         */
        private String rtmp;
        private String token;

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getRoomname() {
            return roomname;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
