// Stand-in for the NIM UI kit (com.netease.nim.uikit): kinds of app storage directories.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_LOG("log/"), TYPE_TEMP("temp/"), TYPE_FILE("file/"), TYPE_AUDIO("audio/"),
    TYPE_IMAGE("image/"), TYPE_VIDEO("video/"), TYPE_THUMB_IMAGE("thumb/");

    private final String storageDirectoryPath;

    StorageType(String path) {
        this.storageDirectoryPath = path;
    }

    public String getStoragePath() {
        return storageDirectoryPath;
    }
}
