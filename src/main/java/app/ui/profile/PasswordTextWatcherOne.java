package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

import app.coroutine.context.CommonParams;

/**
 * Strips disallowed characters from the password field as the user types.
 */
public class PasswordTextWatcherOne implements TextWatcher {

    public final CCMSetPasswordActivity activity;

    @Override    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

	this.activity.passwordInput.getText().toString();
	String str2 = this.activity.passwordInput
		.getText().toString();
	String str3 = CommonParams
		.filterText(str2);
	// The text is only rewritten when filtering changed it. An unconditional setText would fire
	// this watcher again without end.
	if (!(str2.equals(str3))) {

	    this.activity.passwordInput
		    .setText(str3);
	    // Moves the cursor to the end after the rewrite.
	    this.activity.passwordInput
		    .setSelection(str3.length());
	}
    }

    public PasswordTextWatcherOne(CCMSetPasswordActivity paramCCMSetPasswordActivity) {

	this.activity = paramCCMSetPasswordActivity;
    }
}
