/*
 * Close-button handler for the photo clip screen that finishes the activity without setting a
 * result.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMPhotoClipActivity;

public class PhotoClipCloseListener implements android.view.View.OnClickListener {
    public final CCMPhotoClipActivity activity;

    public PhotoClipCloseListener(CCMPhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
