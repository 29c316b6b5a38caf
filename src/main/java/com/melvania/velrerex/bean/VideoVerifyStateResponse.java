/*
 * Wraps the verification state object under data of the common response; data is null when the
 * server sends no object, and then no state can be read from it.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * The response of the video verification state request; its data says where the user stands.
 */
public class VideoVerifyStateResponse extends HttpBaseResponse {

    private VideoVerifyState data;

    public VideoVerifyState getData() {
        return data;
    }

    public void setData(VideoVerifyState data) {
        this.data = data;
    }

    /**
     * The verification state (0 shows the server's message instead of the caller's content) and
     * that message, as HTML.
     */
    public static class VideoVerifyState {

        /**
         * An int, so it defaults to 0 when the key is missing, which is the same value that shows
         * the server's message.
         */
        private int state;
        /**
         * HTML text; null when absent, so a caller that displays it at state 0 must allow for
         * null.
         */
        private String message;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
