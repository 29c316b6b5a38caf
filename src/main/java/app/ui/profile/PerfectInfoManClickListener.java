/*
 * Click handler kept with one CCMPerfectInfoActivity. The clicked view is ignored and
 * setSexSelected gets true, while PerfectInfoWomanClickListener passes false.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

/**
 * Calls setSexSelected(true) on the activity when clicked.
 */
public final class PerfectInfoManClickListener implements View.OnClickListener {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.setSexSelected(true);
    }

    public PerfectInfoManClickListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
