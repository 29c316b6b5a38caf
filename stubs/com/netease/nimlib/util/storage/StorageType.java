// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: StorageType.
package com.netease.nimlib.util.storage;

/** The kinds of SDK storage, each its own folder. */
public enum StorageType {
    TYPE_LOG("log"),
    TYPE_FILE("file"),
    TYPE_IMAGE("image"),
    TYPE_AUDIO("audio"),
    TYPE_VIDEO("video"),
    TYPE_TEMP("temp");

    public final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
