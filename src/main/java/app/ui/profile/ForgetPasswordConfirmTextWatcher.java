/*
 * Keeps the confirm-password field of CCMForgetPasswordActivity limited to what
 * CommonParams.filterInput returns. On each change it filters the whole field text, not just the
 * inserted range, and writes the result back when the two differ.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

import app.coroutine.context.CommonParams;

/**
 * Watches confirmPasswordInput and applies the same filterInput cleanup as the
 * password field.
 */
public class ForgetPasswordConfirmTextWatcher implements TextWatcher {
    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordConfirmTextWatcher(CCMForgetPasswordActivity activity) {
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
        // The callback's own arguments are ignored. The field is read again, and during
        // onTextChanged it already holds the new text.
        String text = this.activity.confirmPasswordInput.getText().toString();
        String filtered = CommonParams.filterInput(this.activity.confirmPasswordInput.getText().toString());
        // Writing back only on a difference stops the re-entrant onTextChanged call from setText
        // recursing without end.
        if (!text.equals(filtered)) {
            this.activity.confirmPasswordInput.setText(filtered);
            // After a rewrite the cursor is put at the end, so typing goes on after the filtered
            // text.
            this.activity.confirmPasswordInput.setSelection(filtered.length());
        }
    }
}
