/*
 * Attached to the password field of CCMSetPasswordActivity. Every change runs the whole field
 * through CommonParams.filterText, which is a different helper from the filterInput used by the
 * forget-password watcher.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

import app.coroutine.context.CommonParams;

/**
 * Strips disallowed characters from the password field as the user types.
 */
public class PasswordInputTextWatcher implements TextWatcher {

    public final CCMSetPasswordActivity activity;

    @Override    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

	this.activity.passwordInput.getText().toString();
	// The text is read from the field rather than from s, so this watcher has to be attached to
	// passwordInput itself.
	String password = this.activity.passwordInput
		.getText().toString();
	String filtered = CommonParams
		.filterText(password);
	// The text is only rewritten when filtering changed it. An unconditional setText would fire
	// this watcher again without end.
	if (!(password.equals(filtered))) {

	    this.activity.passwordInput
		    .setText(filtered);
	    // Moves the cursor to the end after the rewrite.
	    this.activity.passwordInput
		    .setSelection(filtered.length());
	}
    }

    /**
     * Only the activity is stored; passwordInput is looked up again on each change.
     */
    public PasswordInputTextWatcher(CCMSetPasswordActivity activity) {

	this.activity = activity;
    }
}
