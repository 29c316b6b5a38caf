/*
 * Wraps a list of UserPhoto entries, each holding an image URL, a key string, an integer pid and a
 * timeline string, in a response that extends HttpBaseResponse.
 */
package com.melvania.velrerex.bean.http.my;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class UserPhotoResponse extends HttpBaseResponse {
    /**
     * Null when never set, which differs from an empty list.
     */
    private ArrayList<UserPhoto> data;

    public ArrayList<UserPhoto> getData() {
        return data;
    }

    public void setData(ArrayList<UserPhoto> data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing UserPhotoResponse.
     */
    public static class UserPhoto {
        private String img_url;
        private String key;
        private int pid;

        public String getImg_url() {
            return img_url;
        }

        public String getKey() {
            return key;
        }

        public int getPid() {
            return pid;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        /**
         * Declared after its accessors; in Java, field position in a class does not change how it
         * is read or written.
         */
        private String timeline;
    }
}
