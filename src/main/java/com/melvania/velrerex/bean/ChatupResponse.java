/*
 * Carries the data for a chat-up action on top of HttpBaseResponse: data holds a ChatUpData with
 * button state and text, a price, tips with a tips_schema string, three balance ints, a bg_url and
 * a nested ChatupBean of type and msg. The classes only store and return values.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class ChatupResponse extends HttpBaseResponse {

    private ChatUpData data;

    public ChatUpData getData() {
        return data;
    }

    public void setData(ChatUpData data) {
        this.data = data;
    }

    public static class ChatUpData {

        /**
         * Read through isButton_status(); a freshly built object reports false.
         */
        private boolean button_status;
        private String button_text;
        /**
         * Plain int with no unit conversion; it reads 0 until set.
         */
        private int price;
        private String tips;
        private String tips_schema;
        /**
         * The three balances _mygold, _mybean and _mycoin are ints, unlike the String balances in
         * WalletBean, and their accessors keep the leading underscore, as in get_mygold().
         */
        private int _mygold;
        private int _mybean;
        private int _mycoin;
        /**
         * Null until set; callers reach type and msg only through this reference.
         */
        private ChatupBean chatup;
        private String bg_url;

        public boolean isButton_status() {
            return button_status;
        }

        public void setButton_status(boolean button_status) {
            this.button_status = button_status;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTips_schema() {
            return tips_schema;
        }

        public void setTips_schema(String tips_schema) {
            this.tips_schema = tips_schema;
        }

        public int get_mygold() {
            return _mygold;
        }

        public void set_mygold(int _mygold) {
            this._mygold = _mygold;
        }

        public int get_mybean() {
            return _mybean;
        }

        public void set_mybean(int _mybean) {
            this._mybean = _mybean;
        }

        public int get_mycoin() {
            return _mycoin;
        }

        public void set_mycoin(int _mycoin) {
            this._mycoin = _mycoin;
        }

        public ChatupBean getChatup() {
            return chatup;
        }

        public void setChatup(ChatupBean chatup) {
            this.chatup = chatup;
        }

        public String getBg_url() {
            return bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        /**
         * Static nested class holding an int type and a String msg, so it can be built without a
         * ChatUpData instance.
         */
        public static class ChatupBean {

            private int type;
            private String msg;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
