// Stand-in for the one-key login SDK's tool class (com.sdk.base.api.ToolUtils): clears the SDK's cached state.
package com.sdk.base.api;

import android.content.Context;

import java.io.File;

public final class ToolUtils {
    private ToolUtils() {}

    /** Deletes the SDK's preferences file and its cache folder. */
    public static void clearCache(Context context) {
        if (context == null) return;
        context.getSharedPreferences("sdk_base_cache", Context.MODE_PRIVATE).edit().clear().apply();
        delete(new File(context.getCacheDir(), "sdk_base"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
