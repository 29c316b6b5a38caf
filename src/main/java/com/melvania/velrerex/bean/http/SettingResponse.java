/*
 * Only the imdnd flag of the settings object is read; it has no setter and reads 0, the on value,
 * when the key is missing.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * The push and do-not-disturb settings (/pushsetting/get).
 */
public class SettingResponse extends HttpBaseResponse {

    private SettingData data;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

    public static class SettingData {
        /** 0 while do-not-disturb is on. */
        private int imdnd;

        public int getImdnd() {
            return imdnd;
        }
    }
}
