/*
 * Persists the agreement checkbox on the live-apply screen. Each checked change is written as a
 * boolean under "start_live_agreement" in the private "file_settings" preferences, and the editor
 * is then handed to PrefsStore's apply helper.
 */
package app.live.room;

import android.content.Context;
import android.content.SharedPreferences;

import app.support.PrefsStore;

import com.melvania.velrerex.base.ui.view.SmoothCheckBox;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;

import java.util.Objects;

public final class AgreementCheckListener implements SmoothCheckBox.OnCheckedChangeListener {
    /**
     * Activity that owns the preferences file; set once in the constructor.
     */
    public final CCMLiveApplyActivity activity;

    @Override
    public final void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean checked) {
        CCMLiveApplyActivity applyActivity = this.activity;
        Objects.requireNonNull(applyActivity);
        Boolean value = Boolean.valueOf(checked);
        // value is a boxed boolean and is never null here. Of the three branches, only the
        // putBoolean one can run.
        if (value != null) {
            // The same file name and key must be used wherever this flag is read back, or the
            // stored choice will not be found.
            SharedPreferences.Editor editor = applyActivity.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
            if (((Object) value) instanceof String) {
                editor.putString("start_live_agreement", (String) (Object) value);
            } else if (((Object) value) instanceof Integer) {
                editor.putInt("start_live_agreement", ((Integer) (Object) value).intValue());
            } else {
                editor.putBoolean("start_live_agreement", value.booleanValue());
            }
            // The changes put on the editor are pending until this call; nothing is stored before
            // it runs.
            PrefsStore.EditorCompat.apply(editor);
        }
    }

    public AgreementCheckListener(CCMLiveApplyActivity activity) {
        this.activity = activity;
    }
}
