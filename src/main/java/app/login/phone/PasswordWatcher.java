/*
 * Acts only after each edit: it stores the password text on the fragment, then works out again
 * whether the login button is enabled.
 */
package app.login.phone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the password field of the password login: keeps the typed password on the fragment and
 * lets the login button be pressed only while both phone and password hold text.
 */
public final class PasswordWatcher implements TextWatcher {
    public final PhoneLoginFragment fragment;

    public PasswordWatcher(PhoneLoginFragment fragment) {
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
        // Stored before the null check, so the fragment's password stays current even when the
        // views are not bound.
        fragment.password = s.toString();
        if (fragment.loginButton != null && fragment.usernameInput != null) {
            // Example: password "a" with an empty username field leaves the button disabled; any
            // non-empty username, even a space, enables it.
            fragment.loginButton.setEnabled(!TextUtils.isEmpty(s)
                    && !TextUtils.isEmpty(fragment.usernameInput.getText()));
        }
    }
}
