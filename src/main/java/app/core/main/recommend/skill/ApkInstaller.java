/*
 * A TextWatcher whose only working callback is afterTextChanged. When the text becomes empty it
 * hides the activity's result view and empty view; it never shows them again and does nothing for
 * non-empty text.
 */
package app.core.main.recommend.skill;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melvania.velrerex.biz.search.CCMSearchUserActivity;

/**
 * Watches the id input of the user search: when the input is cleared, the last result and the
 * "nothing found" view are taken away, so an empty input shows an empty screen.
 */
public class ApkInstaller implements TextWatcher {

    public final CCMSearchUserActivity activity;

    public ApkInstaller(CCMSearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            // Each view is null-checked on its own, so a screen that lacks one of them still hides
            // the other.
            if (activity.resultView != null) activity.resultView.setVisibility(View.GONE);
            if (activity.emptyView != null) activity.emptyView.setVisibility(View.GONE);
        }
    }
}
