/*
 * Loads the full image of one message into a watch dialog's zoomable view, as a Runnable that the
 * dialog posts to its Handler. It reads the attachment's local path, decodes a bitmap sized for
 * display and rotates it when needed. It falls back to a default drawable when there is no path,
 * and to a download-failed drawable when no bitmap comes back.
 */
package app.cache.watch;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.FileMessageAttachment;

public class ImageLoadTask implements Runnable {
    public final ImageWatchDialog dialog;
    public final IMMessage message;

    public ImageLoadTask(ImageWatchDialog dialog, IMMessage message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        ImageWatchDialog watchDialog = dialog;
        IMMessage imMessage = message;
        // The attachment must be a FileMessageAttachment; any other type fails this cast with a
        // ClassCastException.
        String path = ((FileMessageAttachment) imMessage.getAttachment()).getPath();
        if (TextUtils.isEmpty(path)) {
            watchDialog.imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_default));
        } else {
            Bitmap decodeSampledForDisplay = BitmapDecoder.decodeSampledForDisplay(path, false);
            Bitmap rotateBitmapInNeeded = ImageUtil.rotateBitmapInNeeded(path, decodeSampledForDisplay);

            // A null result means decoding and rotation gave no usable bitmap, so the failure
            // drawable is shown instead of leaving the view blank.
            if (rotateBitmapInNeeded == null) {
                watchDialog.imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_download_failed));
            } else {
                watchDialog.imageView.setImageBitmap(rotateBitmapInNeeded);
            }
        }
    }
}
