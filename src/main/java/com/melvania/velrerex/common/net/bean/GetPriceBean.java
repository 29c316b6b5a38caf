/*
 * Gson maps the reply's "data" object onto the nested Data class, and text_price keeps its JSON
 * name so it binds without an annotation; a reply without "data" makes getData return null.
 */
package com.melvania.velrerex.common.net.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Reply to the chat price query: data.text_price is what one text message to the peer costs.
 */
public class GetPriceBean extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Price of one text message; 0 or less means messages are free.
         */
        public int text_price;

        @Override
        public String toString() {
            return "Data{text_price=" + text_price + "}";
        }
    }
}
