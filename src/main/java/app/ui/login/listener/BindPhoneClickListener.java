/*
 * Click listener that closes the auth page and opens the phone binding screen from the held
 * activity. It uses a plain launch or asks for a result under the stored request code.
 */
package app.ui.login.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMBindPhoneActivity;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public BindPhoneClickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        app.loading.LoadingDialogManager.getInstance().finishAuthPage();
        Intent intent = new Intent(activity, CCMBindPhoneActivity.class);
        // -1 means the caller does not wait for a result
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            // Any other value, for example 100, makes the activity get the outcome in
            // onActivityResult with requestCode 100.
            activity.startActivityForResult(intent, requestCode);
        }

    }
}
