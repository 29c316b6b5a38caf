/*
 * Keeps the new-password field limited to what CommonParams.filterInput allows. On each change the
 * text is filtered, and any difference is written back with the cursor moved to the end.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import app.coroutine.context.CommonParams;
import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordTextWatcher  implements TextWatcher {

    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordTextWatcher(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.newPasswordInput.getText().toString();
        String newPasswordValue = activity.newPasswordInput.getText().toString();
        String inputText = CommonParams.filterInput(newPasswordValue);
        // The equality check ends the loop that setText starts by firing this watcher again: the
        // second pass finds no change and does nothing.
        if (!newPasswordValue.equals(inputText)) {
            activity.newPasswordInput.setText(inputText);
            activity.newPasswordInput.setSelection(inputText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
