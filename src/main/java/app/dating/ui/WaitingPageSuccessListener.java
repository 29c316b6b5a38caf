/*
 * Continues after permissions are granted: unless the shared presenter is missing or the activity
 * is finishing or destroyed, it shows loading, clears two static card flags and then calls accept
 * on the presenter.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.ui.permission.PermissionCallback;

public class WaitingPageSuccessListener extends PermissionCallback {
    public final BaseActivity activity;

    public WaitingPageSuccessListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (BaseActivity.waitingPagePresenter == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }


        activity.loading();

                BaseActivity.isShowing601Card = false;
                BaseActivity.isShowing613Or1v1Card = false;
                BaseActivity.waitingPagePresenter.accept();

    }
}
