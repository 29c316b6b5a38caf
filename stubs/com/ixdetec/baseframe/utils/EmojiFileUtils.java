// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): local file path of a downloaded emoji image (1 = thumbnail, 2 = main image).
package com.ixdetec.baseframe.utils;

import android.content.Context;

public class EmojiFileUtils {
    public static String getEmojiPath(Context context, String packageGuid, String emojiGuid, int type) {
        return EmojiPathUtils.getEmojiPath(context, packageGuid, emojiGuid, type);
    }
}
