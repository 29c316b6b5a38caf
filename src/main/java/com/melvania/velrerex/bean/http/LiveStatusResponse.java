/*
 * Wraps a LiveStatus of three integers (bg_statue, is_online, state) and two strings (region,
 * roombg). Every accessor reads or writes its field directly.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class LiveStatusResponse extends HttpBaseResponse {

    private LiveStatus data;

    public LiveStatus getData() {
        return data;
    }

    public void setData(LiveStatus data) {
        this.data = data;
    }

    public class LiveStatus {

        private int bg_statue;
        /**
         * is_online is an int rather than a boolean, so any value, not only 0 or 1, can be stored
         * and returned.
         */
        private int is_online;
        private String region;
        /**
         * roombg and bg_statue are independent fields, and setting one does not change the other.
         */
        private String roombg;
        private int state;

        public int getBg_statue() {
            return bg_statue;
        }

        public int getIs_online() {
            return is_online;
        }

        public String getRegion() {
            return region;
        }

        public String getRoombg() {
            return roombg;
        }

        public int getState() {
            return state;
        }

        public void setBg_statue(int bg_statue) {
            this.bg_statue = bg_statue;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public void setState(int state) {
            this.state = state;
        }

    }

}
