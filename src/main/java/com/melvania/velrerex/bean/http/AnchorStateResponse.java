/*
 * Wraps a response whose inner payload holds an rtmp string and an integer roomid, with plain
 * accessors.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AnchorStateResponse extends HttpBaseResponse {

    private AnchorState data;

    public AnchorState getData() {
        return data;
    }

    public void setData(AnchorState data) {
        this.data = data;
    }


    public class AnchorState {

        private String rtmp;
        /**
         * An int that reads 0 when never set, so an unset id cannot be told apart from a real 0
         * here.
         */
        private int roomid;

        public int getRoomid() {
            return roomid;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
