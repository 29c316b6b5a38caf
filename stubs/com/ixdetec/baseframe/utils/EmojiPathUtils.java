// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): path of an emoji file inside the package's download folder, named as PackageDownloadTask saves it.
package com.ixdetec.baseframe.utils;

import android.content.Context;

import java.io.File;

public class EmojiPathUtils {
    public static String getEmojiPath(Context context, String packageGuid, String emojiGuid, int type) {
        File dir = new File(context.getCacheDir(), "mmemoji_cache" + File.separator + packageGuid);
        String name = type == 1 ? "THUMB_" + emojiGuid + ".png" : "IMAGE_" + emojiGuid + ".gif";
        return new File(dir, name).getAbsolutePath();
    }
}
