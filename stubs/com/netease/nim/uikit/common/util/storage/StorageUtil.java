// Stand-in for the NIM UI kit (com.netease.nim.uikit): storage directories under the root the app gives (its own files / cache dirs).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtil {
    private static String root;

    private StorageUtil() { }

    public static void init(Context context, String rootPath) {
        root = rootPath != null ? rootPath : context.getFilesDir().getAbsolutePath() + "/nim";
        if (!root.endsWith("/")) root += "/";
        for (StorageType t : StorageType.values()) new File(root + t.getStoragePath()).mkdirs();
    }

    /** The directory of that type, created if missing; null before init. */
    public static String getDirectoryByDirType(StorageType type) {
        if (root == null) return null;
        File dir = new File(root + type.getStoragePath());
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** Where pictures the user saves go: the shared Pictures folder. */
    public static String getSystemImagePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
