// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): deletes a folder below the app's cache directory.
package com.ixdetec.baseframe.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static boolean deleteDirectory(Context context, String relativePath) {
        return delete(new File(context.getCacheDir(), relativePath));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        return !f.exists() || f.delete();
    }
}
