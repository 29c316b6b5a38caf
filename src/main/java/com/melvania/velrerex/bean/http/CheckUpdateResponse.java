/*
 * Wraps a response whose payload holds update-check data: newest and current version strings, an
 * updateType, an update URL, islive and layer ints, a message and a jump URL. Accessors store and
 * return values unchanged. Nothing here compares versions or chooses an update path.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CheckUpdateResponse extends HttpBaseResponse {

    private CheckUpdateBean data;

    public CheckUpdateBean getData() {
        return data;
    }

    public void setData(CheckUpdateBean data) {
        this.data = data;
    }

    public class CheckUpdateBean {
        /**
         * Versions are kept as strings, so any ordering between newestVersion and currentVersion
         * is left to the caller. A plain string comparison would put 1.10 before 1.9, since the
         * character 1 sorts before 9.
         */
        private String newestVersion;
        private String currentVersion;
        /**
         * updateType, islive and layer are ints that read 0 when unset; their meanings are not
         * defined here.
         */
        private int updateType;
        private String updateUrl;
        private int islive;
        private int layer;
        private String updateMessage;
        private String jumpUrl;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public int getIslive() {
            return islive;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getLayer() {
            return layer;
        }

        public String getNewestVersion() {
            return newestVersion;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }

        public void setNewestVersion(String newestVersion) {
            this.newestVersion = newestVersion;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
