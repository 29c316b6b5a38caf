/*
 * The key sits one level down, so callers read getData().getKey() and must check data for null
 * first when the result is not 1.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * The user center's answer to an image upload (album photo, avatar, ID card): on result 1, data
 * carries the key under which the server stored the file.
 */
public class UserCenterResponse extends HttpBaseResponse {

    private UserCenterBean data;

    public UserCenterBean getData() {
        return data;
    }

    public void setData(UserCenterBean data) {
        this.data = data;
    }

    public static class UserCenterBean {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
