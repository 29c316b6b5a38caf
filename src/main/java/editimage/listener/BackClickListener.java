/*
 * Click handler that forwards every click on its view to the stored activity's onBackPressed, so a
 * click acts as a back press there.
 */
package editimage.listener;

import android.view.View;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

public class BackClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public BackClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
