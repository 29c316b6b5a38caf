// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): cache/storage folders, folder size and deletion, double-tap guard.
package com.ixdetec.bqmmsdk.utils;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

public class FileUtils {
    private static long lastClick;

    /** True when called again within 500 ms of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    public static File getCacheDir(Context context, String relative) {
        return mk(new File(context.getCacheDir(), relative));
    }

    public static File getDiskCacheDir(Context context, String relative) {
        File base = context.getExternalCacheDir();
        return mk(new File(base != null ? base : context.getCacheDir(), relative));
    }

    public static File getStorageDir(Context context, String relative) {
        return mk(new File(context.getFilesDir(), relative));
    }

    public static long getFolderSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return dir.isFile() ? dir.length() : 0;
        long size = 0;
        for (File f : files) size += f.isDirectory() ? getFolderSize(f) : f.length();
        return size;
    }

    public static void deleteFolder(File dir, boolean deleteSelf) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            if (f.isDirectory()) deleteFolder(f, true);
            else f.delete();
        }
        if (deleteSelf) dir.delete();
    }

    private static File mk(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
