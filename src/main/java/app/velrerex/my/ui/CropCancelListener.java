/*
 * Click handler for the crop screen's cancel button, which ends the activity with a cancelled
 * result.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;

/**
 * Cancels the crop, returning RESULT_CANCELED.
 */
public class CropCancelListener implements android.view.View.OnClickListener {
    /**
     * Activity that receives the result and is finished on click.
     */
    public final CCMCropImageActivity activity;

    public CropCancelListener(CCMCropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
