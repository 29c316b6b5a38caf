/*
 * Keeps the forget-password activity's password field limited to what CommonParams.filterInput
 * returns. After every edit it filters the field and writes the field back only if the filter
 * changed it.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

import app.coroutine.context.CommonParams;

public class ForgetPasswordTextWatcher implements TextWatcher {
    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This reads the field itself rather than the charSequence argument, so the check covers
        // the whole current text.
        String text = this.activity.passwordInput.getText().toString();
        String filtered = CommonParams.filterInput(this.activity.passwordInput.getText().toString());
        // setText fires this watcher again, and this equality check ends that nested call once the
        // text already equals its filtered form.
        if (!text.equals(filtered)) {
            this.activity.passwordInput.setText(filtered);
            // Places the cursor after the last kept character, e.g. at 3 for filtered text "abc".
            this.activity.passwordInput.setSelection(filtered.length());
        }
    }
}
