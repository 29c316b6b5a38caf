/*
 * Limits the chat input to about 30 characters. onTextChanged records the new text.
 * afterTextChanged then checks it: if the text is longer than 30 and the cursor is past the start,
 * it shows a tip toast and deletes back from the cursor.
 */
package app.live.roomdialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvania.velrerex.R;

import app.util.ToastUtil;

public class InputLengthWatcher implements TextWatcher {
    public CharSequence lastText;
    public int selectionStart;
    public int selectionEnd;
    public final ChatInputPopup popup;

    public InputLengthWatcher(ChatInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = popup.inputEdit.getSelectionStart();
        selectionEnd = popup.inputEdit.getSelectionEnd();
        // Example: with 31 characters and the cursor at 31, range 30 to 31 is deleted, leaving 30.
        // setText re-enters this watcher, which now sees 30 and stops, and the cursor is moved to
        // the end. With the cursor at 0, nothing is removed.
        if (lastText.toString().length() > 30 && selectionStart > 0) {
            String tips = popup.context.getResources().getString(R.string.live_input_tips);
            ToastUtil.showToast(tips);
            s.delete(selectionStart - 1, selectionEnd);
            popup.inputEdit.setText(s);
            popup.inputEdit.setSelection(s.length());
        }

    }
}
