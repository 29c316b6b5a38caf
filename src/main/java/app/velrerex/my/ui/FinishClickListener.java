/*
 * Click listener that closes the permission-list screen by calling finish on it, which returns the
 * user to the screen beneath it in the back stack.
 */
package app.velrerex.my.ui;

import android.view.View;

import com.melvania.velrerex.my.activity.CCMPermissionListAcitivty;

public final class FinishClickListener implements View.OnClickListener {
    public final CCMPermissionListAcitivty activity;

    @Override
    public final void onClick(View view) {
        CCMPermissionListAcitivty activity = this.activity;
        int i = CCMPermissionListAcitivty.DEFAULT_STATE;
        activity.finish();
    }

    public FinishClickListener(CCMPermissionListAcitivty activity) {
        this.activity = activity;
    }
}
