/*
 * Resolves the on-disk path of an emoji's thumbnail or full image, stores it on the Emoji object,
 * and saves the emoji through the repository. The Emoji is changed in place, so anyone holding the
 * same instance sees the new path.
 */
package com.ixdetec.bqmmsdk.task;

import android.content.Context;

import com.ixdetec.baseframe.utils.EmojiFileUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;

public class EmojiPathTask implements Runnable {

    private Context context;
    private Emoji emoji;
    private int imageType;

    public EmojiPathTask(Context context, Emoji emoji, int imageType) {
        this.context = context;
        this.emoji = emoji;
        this.imageType = imageType;
    }

    private void updateEmojiPath() {
        // type 1 is the thumbnail, any other type resolves the full image (type 2)
        if (imageType == 1) {
            emoji.setPathofThumb(EmojiFileUtils.getEmojiPath(context,
                    emoji.getPackageId(), emoji.getGuid(), 1));
        } else {
            emoji.setPathofImage(EmojiFileUtils.getEmojiPath(context,
                    emoji.getPackageId(), emoji.getGuid(), 2));
        }
        // Only the path picked above is changed, and the other path keeps whatever value it
        // already had.
        EmojiRepository.getInstance().updateEmoji(emoji);
    }

    @Override
    public void run() {
        updateEmojiPath();
    }
}
