/*
 * Shows the picture of one image message in the activity's image view. It decodes the picture from
 * its local file when one exists and otherwise falls back to bundled placeholder images. Nothing
 * happens when the activity has no image view.
 */
package app.media.trim.listeners;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class PictureLoadRunnable implements Runnable{
    public final WatchMessagePictureActivity activity;
    public final IMMessage message;

    public PictureLoadRunnable(WatchMessagePictureActivity act, IMMessage msg) {
        this.activity = act;
        this.message = msg;
    }

    @Override
    public void run() {
        if (activity.imageView != null) {
            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            String path = attachment.getPath();
            // With no local path yet, the default placeholder is shown and no decode is attempted.
            if (TextUtils.isEmpty(path)) {
                activity.imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_default));
            } else {
                // The decoded bitmap is passed with the same path through rotateBitmapInNeeded,
                // and a null from that step is treated as a failed load.
                Bitmap sourceBitmap = BitmapDecoder.decodeSampledForDisplay(path, false);
                Bitmap bitmap = ImageUtil.rotateBitmapInNeeded(path, sourceBitmap);
                // On failure the user gets a long toast and the view shows the download-failed
                // placeholder instead of being left as it was.
                if (bitmap == null) {
                    Toast.makeText(activity, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                    activity.imageView.setImageBitmap(ImageUtil.getBitmapFromDrawableRes(R.drawable.nim_image_download_failed));
                } else {
                    activity.imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
