/*
 * Keeps a reference to one CCMForgetPasswordActivity. The dialog to close is looked up on each
 * click rather than captured when the listener is built.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

/**
 * Closes the activity's dialog when clicked; no other state changes follow.
 */
public class ForgetPasswordFormatDismissListener implements View.OnClickListener {
    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordFormatDismissListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Fails with NullPointerException while the activity has no dialog.
        this.activity.dialog.dismiss();
    }
}
