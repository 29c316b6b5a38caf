/*
 * Maps gestures on the zoomable image to actions on WatchMessagePictureActivity. A long press
 * toggles the save dialog held in imageHelper, and a single tap or a downward fling closes the
 * activity.
 */
package app.media.trim.listeners;

import android.text.TextUtils;
import android.widget.Button;

import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;
import com.netease.nim.uikit.common.ui.imageview.ImageGestureListener;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

public class PictureGestureListener implements ImageGestureListener {
    public final WatchMessagePictureActivity activity;

    public PictureGestureListener(WatchMessagePictureActivity act) {
        this.activity = act;
    }

    @Override
    public void onImageGestureLongPress() {
        // The gesture is skipped while the activity is finishing, so no dialog appears on a
        // closing screen.
        if (!activity.isFinishing()) {
            if (activity.imageHelper.isShowing()) {
                activity.imageHelper.dismiss();
            } else {
                // The cast expects the current message to carry an image attachment; when it has
                // no local path, the dialog is not opened at all.
                ImageAttachment attachment = (ImageAttachment) activity.currentMessage.getAttachment();
                if (!TextUtils.isEmpty(attachment.getPath())) {
                    // A fresh save listener is bound each time the dialog opens; if the save
                    // button is null, the dialog still shows, but without a save action.
                    WatchPictureSaveClickListener saveListener = new WatchPictureSaveClickListener(activity);
                    Button saveButton = activity.imageHelper.saveButton;
                    if (saveButton != null) {
                        saveButton.setOnClickListener(saveListener);
                    }
                    activity.imageHelper.show();
                }
            }
        }
    }

    @Override
    public void onImageGestureSingleTapConfirmed() {
        activity.finish();
    }

    @Override
    public void onImageGestureFlingDown() {
        activity.finish();
    }
}
