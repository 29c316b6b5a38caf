/*
 * Acts only after each edit, ignoring the before and during callbacks, and sets the fragment's
 * code tip enabled from whether the field now holds any text.
 */
package app.login.phone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the phone field of the code login: the "get code" tip can be pressed only while a
 * phone number is typed.
 */
public final class CodeInputWatcher implements TextWatcher {
    public final VerifyCodeLoginFragment fragment;

    public CodeInputWatcher(VerifyCodeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The tip may not be bound, so a null view is skipped and its state is set on a later
        // edit.
        if (fragment.codeTips != null) {
            // Whitespace counts as text: a single space enables the tip.
            fragment.codeTips.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
