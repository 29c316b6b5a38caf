/*
 * Runs the whole repeat-password field of CCMSetPasswordActivity through CommonParams.filterText
 * on every change, in the same way PasswordInputTextWatcher handles the first field.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

import app.coroutine.context.CommonParams;

/**
 * Filters the repeated password field the same way as the first one.
 */
public class PasswordRepeatTextWatcher implements TextWatcher {

    public final CCMSetPasswordActivity activity;

    @Override    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

	this.activity.passwordRepeatInput.getText().toString();
	// The text is read from passwordRepeatInput itself, so the watcher must be attached to that
	// field.
	String password = this.activity.passwordRepeatInput
		.getText().toString();
	String filtered = CommonParams
		.filterText(password);
	// Rewriting only on change prevents this watcher from triggering itself again.
	if (!password.equals(filtered)) {
	    this.activity.passwordRepeatInput
		    .setText(filtered);
	    // Keeps the cursor at the end of the filtered text.
	    this.activity.passwordRepeatInput
		    .setSelection(filtered.length());
	}
    }

    /**
     * Only the activity is stored; the field is looked up again on each change.
     */
    public PasswordRepeatTextWatcher(CCMSetPasswordActivity activity) {

	this.activity = activity;
    }
}
