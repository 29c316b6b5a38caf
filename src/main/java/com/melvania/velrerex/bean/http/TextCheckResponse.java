/*
 * Wraps a static TextResult payload holding a text string and a hasSensitive flag.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class TextCheckResponse extends HttpBaseResponse {
    private TextResult data;

    public TextResult getData() {
        return data;
    }

    public void setData(TextResult data) {
        this.data = data;
    }

    public static class TextResult {
        private boolean hasSensitive;
        private String text;

        /**
         * This boolean getter uses the get prefix rather than is. It returns false when
         * setHasSensitive was never called.
         */
        public boolean getHasSensitive() {
            return hasSensitive;
        }

        public String getText() {
            return text;
        }

        public void setHasSensitive(boolean hasSensitive) {
            this.hasSensitive = hasSensitive;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
