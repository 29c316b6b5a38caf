/*
 * OK-button handler of the replace-video dialog. It closes the dialog, then requests storage
 * permission so OpenGalleryCallback can open the gallery for a new video.
 */
package app.videoshow.listeners;

import android.view.View;

import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;

import app.ui.permission.PermissionHelper;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final CCMVideoShowActivity activity;

    public StoragePermissionClickListener(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CCMVideoShowActivity videoShowActivity = this.activity;
        // pendingRequest is set by SelectMediaClickListener before this listener is attached, so
        // it holds the dialog by the time of the click.
        videoShowActivity.pendingRequest.dismiss();
        PermissionHelper.request(new OpenGalleryCallback(videoShowActivity), "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
