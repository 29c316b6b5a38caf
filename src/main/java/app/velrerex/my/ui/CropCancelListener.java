package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;

/**
 * Cancels the crop, returning result code 0, which is RESULT_CANCELED.
 */
public class CropCancelListener implements android.view.View.OnClickListener {
    public final CCMCropImageActivity activity;

    public CropCancelListener(CCMCropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
