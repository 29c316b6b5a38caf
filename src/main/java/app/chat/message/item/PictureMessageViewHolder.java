/*
 * Image message row that reuses the thumbnail handling of FileThumbMessageItem and opens a full
 * picture viewer on tap.
 */
package app.chat.message.item;

import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;

/**
 * 图片
 *
 */
public class PictureMessageViewHolder extends FileThumbMessageItem {

    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    public String resolveThumbPath(String filePath) {
        // The file path is returned unchanged, so the full image file serves as its own thumbnail.
        return filePath;
    }

    @Override
    public void onItemClick() {
        Context context = this.context;

        String tag = WatchMessagePictureActivity.TAG;
        Intent intent = new Intent();
        // The viewer receives the whole message under the "INTENT_EXTRA_IMAGE" key.
        intent.putExtra("INTENT_EXTRA_IMAGE", message);
        intent.setClass(context, WatchMessagePictureActivity.class);
        context.startActivity(intent);
    }
}
