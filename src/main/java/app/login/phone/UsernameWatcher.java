/*
 * Android text watcher in which only afterTextChanged does anything. Each edit copies the whole
 * text into fragment.phoneNumber, then recomputes the login button's enabled state from this field
 * and the password field.
 */
package app.login.phone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Follows the phone field of the password login: keeps the typed number on the fragment and lets
 * the login button be pressed only while both phone and password hold text.
 */
public final class UsernameWatcher implements TextWatcher {
    public final PhoneLoginFragment fragment;

    public UsernameWatcher(PhoneLoginFragment fragment) {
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
        fragment.phoneNumber = s.toString();
        // If either view is null, only the number is stored and the button is left as it was.
        if (fragment.loginButton != null && fragment.passwordInput != null) {
            fragment.loginButton.setEnabled(!TextUtils.isEmpty(s)
                    && !TextUtils.isEmpty(fragment.passwordInput.getText()));
        }
    }
}
