/*
 * Models a JsonModel object made of a token string and a nested extension holding an int gender.
 * Both classes implement JsonModel, and each field has only a plain getter and setter. Extension
 * and token are null, and gender is 0, until they are set.
 */
package com.netease.nim.uikit.bean;

import app.json.JsonModel;

public class IMYiDunAntiCheatingBean implements JsonModel {

    private ExtensionBean extension;

    private String token;

    public ExtensionBean getExtension() {
        return extension;
    }

    public String getToken() {
        return token;
    }

    public void setExtension(ExtensionBean extension) {
        this.extension = extension;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public static class ExtensionBean implements JsonModel {

        private int gender;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
