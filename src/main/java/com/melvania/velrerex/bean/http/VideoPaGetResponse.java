/*
 * Describes a fetched video session: a close flag and reason, a free-event value and link, layer
 * image and tips, a room id, a stream address and a sex value. VideoPaGet is the only type here
 * declared Serializable.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.io.Serializable;

public class VideoPaGetResponse extends HttpBaseResponse{

    private VideoPaGet data;

    public VideoPaGet getData() {
        return data;
    }

    public void setData(VideoPaGet data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to its enclosing
     * VideoPaGetResponse. Java serialization writes that reference too, so serializing this object
     * also needs the enclosing response to be serializable. No serialVersionUID is declared, so
     * the default one is derived from the class shape and changes when fields change.
     */
    public class VideoPaGet implements Serializable{
        private String close_reason;
        private  int free_event;
        private String free_event_url;
        /**
         * Kept as an int, not a boolean, so readers must compare it with the expected number
         * rather than test it as true or false.
         */
        private int isClose;
        private String layer_img;
        private String layer_tips;
        private String roomid;
        private String rtmp;
        private  int sex;

        public String getClose_reason() {
            return close_reason;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }

        public int getFree_event() {
            return free_event;
        }

        public void setFree_event(int free_event) {
            this.free_event = free_event;
        }

        public String getFree_event_url() {
            return free_event_url;
        }

        public void setFree_event_url(String free_event_url) {
            this.free_event_url = free_event_url;
        }

        public int getIsClose() {
            return isClose;
        }

        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public String getLayer_img() {
            return layer_img;
        }

        public void setLayer_img(String layer_img) {
            this.layer_img = layer_img;
        }

        public String getLayer_tips() {
            return layer_tips;
        }

        public void setLayer_tips(String layer_tips) {
            this.layer_tips = layer_tips;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
