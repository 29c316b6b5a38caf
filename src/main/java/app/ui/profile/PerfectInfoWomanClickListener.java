/*
 * Click handler kept with one CCMPerfectInfoActivity. The clicked view is ignored and
 * setSexSelected gets false, while PerfectInfoManClickListener passes true.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

/**
 * Calls setSexSelected(false) on the activity when clicked.
 */
public final class PerfectInfoWomanClickListener implements View.OnClickListener {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.setSexSelected(false);
    }

    public PerfectInfoWomanClickListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
