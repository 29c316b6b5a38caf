/*
 * Wraps a response whose static nested payload carries an integer can_unregister flag and two
 * intro strings. The outer class offers getData but no setter for data.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AccountUnregistResponse extends HttpBaseResponse {

    private AccountUnregistData data;

    public AccountUnregistData getData() {
        return data;
    }

    /**
     * Static, so instances need no enclosing response object.
     */
    public static class AccountUnregistData {

        /**
         * An int that reads 0 when unset; nothing here maps its values to meanings.
         */
        private int can_unregister;
        private String intro_read;
        private String intro_url;

        public int getCan_unregister() {
            return can_unregister;
        }

        public String getIntro_read() {
            return intro_read;
        }

        public String getIntro_url() {
            return intro_url;
        }

        public void setCan_unregister(int can_unregister) {
            this.can_unregister = can_unregister;
        }

        public void setIntro_read(String intro_read) {
            this.intro_read = intro_read;
        }

        public void setIntro_url(String intro_url) {
            this.intro_url = intro_url;
        }
    }

}
