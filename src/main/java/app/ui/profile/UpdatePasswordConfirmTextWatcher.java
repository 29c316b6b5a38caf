/*
 * Keeps the confirm-password field limited to what CommonParams.filterInput allows. After each
 * change the field's text is filtered. If filtering changed anything, the cleaned text is written
 * back and the cursor is placed at its end.
 */
package app.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import app.coroutine.context.CommonParams;
import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordConfirmTextWatcher implements TextWatcher {

    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordConfirmTextWatcher(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.confirmPasswordInput.getText().toString();
        String confirmPasswordValue = activity.confirmPasswordInput.getText().toString();
        String inputText = CommonParams.filterInput(confirmPasswordValue);
        // Writing back only on a difference matters: setText fires this watcher again, and the
        // recursion stops once filtering leaves the text unchanged.
        if (!confirmPasswordValue.equals(inputText)) {
            activity.confirmPasswordInput.setText(inputText);
            activity.confirmPasswordInput.setSelection(inputText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
