/*
 * Holds an app update notice: newest version, message, update and jump URLs, islive and
 * updateType. Values are stored as given, and callers decide from updateType how to offer the
 * update.
 */
package com.melvania.velrerex.bean;

public class Update {

    private int islive;
    private String jumpUrl;
    /**
     * The version is a String, so no version comparison happens in this class.
     */
    private String newestVersion;
    private String updateMessage;
    /**
     * Unset updateType reads 0; like the other ints, it is kept as given with no range check.
     */
    private int updateType;//1强制 0 随意
    private String updateUrl;

    public int getIslive() {
        return islive;
    }

    public String getJumpUrl() {
        return jumpUrl;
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

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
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
