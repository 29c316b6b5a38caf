/*
 * Rotates the clip view by a further 90 degrees per click. counter holds the applied angle and is
 * set to -90 after 270 is applied. Starting from 0, clicks therefore give 90, 180, 270, then 0
 * again.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMPhotoClipActivity;

public class PhotoRotateListener implements View.OnClickListener {
    public final CCMPhotoClipActivity activity;

    @Override
    public void onClick(View view) {

        activity.counter += 90;
        activity.clipLayout.setRotaingImageView(activity.counter);
        if (activity.counter == 270) {
            activity.counter = -90;
        }
    }

    public PhotoRotateListener(CCMPhotoClipActivity activity) {
        this.activity = activity;
    }
}
