package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

/**
 * Calls setSexSelected(true) on the activity when clicked.
 */
public final class PerfectInfoSaveListener implements View.OnClickListener {
    public final CCMPerfectInfoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.setSexSelected(true);
    }

    public PerfectInfoSaveListener(CCMPerfectInfoActivity ccmPerfectInfoActivity) {
        this.activity = ccmPerfectInfoActivity;
    }
}
