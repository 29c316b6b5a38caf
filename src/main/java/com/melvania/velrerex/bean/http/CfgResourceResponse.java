/*
 * Wraps a response whose payload holds a masterLevelURL, a levelVersion, two integer flags, a
 * nickname and an appface string. Here data is a public field, so it can be read or replaced
 * directly as well as through getData and setData.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CfgResourceResponse extends HttpBaseResponse {

    public CfgResourceData getData() {
        return data;
    }

    public void setData(CfgResourceData data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, which Java permits. Because it is public, code can assign it
     * without going through setData.
     */
    public CfgResourceData data;

    public class CfgResourceData {
        private String masterLevelURL;
        /**
         * levelVersion, skillFlag and unfinish are ints that read 0 when never set; nothing here
         * interprets their values.
         */
        private int levelVersion;
        private int skillFlag;
        private int unfinish;
        private String nickname;
        private String appface;

        public String getAppface() {
            return appface;
        }

        public int getLevelVersion() {
            return levelVersion;
        }

        public String getMasterLevelURL() {
            return masterLevelURL;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSkillFlag() {
            return skillFlag;
        }

        public int getUnfinish() {
            return unfinish;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setLevelVersion(int levelVersion) {
            this.levelVersion = levelVersion;
        }

        public void setMasterLevelURL(String masterLevelURL) {
            this.masterLevelURL = masterLevelURL;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSkillFlag(int skillFlag) {
            this.skillFlag = skillFlag;
        }

        public void setUnfinish(int unfinish) {
            this.unfinish = unfinish;
        }
    }
}
