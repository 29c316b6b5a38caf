/*
 * On click, requests write and read external storage permissions through PermissionHelper. A
 * SavePicturePermissionCallback built with the activity this listener holds receives the outcome.
 */
package app.media.trim.listeners;

import android.view.View;

import com.melvania.velrerex.biz.media.WatchMessagePictureActivity;

import app.ui.permission.PermissionHelper;

public final class WatchPictureSaveClickListener implements View.OnClickListener {
    public final WatchMessagePictureActivity activity;

    public WatchPictureSaveClickListener(WatchMessagePictureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PermissionHelper.requestPermissions(new SavePicturePermissionCallback(activity), "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }
}
