package app.live.room;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.PrefsStore;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;

import java.util.Objects;

/**
 * Saves the agreement checkbox state to the "file_settings" prefs under "start_live_agreement".
 */
public final class AgreementCheckListener implements SmoothCheckBox.OnCheckedChangeListener {
    public final CCMLiveApplyActivity activity;

    @Override
    public final void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean z) {
        CCMLiveApplyActivity cCMLiveApplyActivity = this.activity;
        Objects.requireNonNull(cCMLiveApplyActivity);
        Boolean valueOf = Boolean.valueOf(z);
        // valueOf is a boxed boolean and is never null here. Of the three branches, only the
        // putBoolean one can run.
        if (valueOf != null) {
            SharedPreferences.Editor edit = cCMLiveApplyActivity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if (((Object) valueOf) instanceof String) {
                edit.putString("start_live_agreement", (String) (Object) valueOf);
            } else if (((Object) valueOf) instanceof Integer) {
                edit.putInt("start_live_agreement", ((Integer) (Object) valueOf).intValue());
            } else {
                edit.putBoolean("start_live_agreement", valueOf.booleanValue());
            }
            // Applies the edit through the compat helper, which does not write synchronously on
            // the UI thread.
            PrefsStore.EditorCompat.apply(edit);
        }
    }

    public AgreementCheckListener(CCMLiveApplyActivity cCMLiveApplyActivity) {
        this.activity = cCMLiveApplyActivity;
    }
}
