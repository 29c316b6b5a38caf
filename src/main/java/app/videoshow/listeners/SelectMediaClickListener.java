/*
 * Click handler for the video slot. With no video chosen yet, it asks for storage permission and
 * opens the gallery. Otherwise it shows a replace-video dialog whose OK button leads to the same
 * permission and gallery flow.
 */
package app.videoshow.listeners;

import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;

import app.dialog.VideoReplaceDialog;
import app.ui.permission.PermissionHelper;

public final class SelectMediaClickListener implements View.OnClickListener {
    public final CCMVideoShowActivity activity;

    public SelectMediaClickListener(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CCMVideoShowActivity videoShowActivity = this.activity;
        // isEmpty treats both null and "" as no video chosen.
        if (TextUtils.isEmpty(videoShowActivity.videoUrl)) {
            PermissionHelper.request(new OpenGalleryCallback(videoShowActivity), "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        // The dialog is built once and cached in pendingRequest. Later clicks reuse it, and the OK
        // listener is attached only once.
        if (videoShowActivity.pendingRequest == null) {
            VideoReplaceDialog dialog = new VideoReplaceDialog(videoShowActivity);
            videoShowActivity.pendingRequest = dialog;
            dialog.okButton.setOnClickListener(new StoragePermissionClickListener(videoShowActivity));
        }
        videoShowActivity.pendingRequest.show();
    }
}
