/*
 * Caps the content field of the publish activity after every edit in two ways. More than 10
 * laid-out lines removes one character and puts the cursor at the end. Otherwise, a weighted
 * length above 280 deletes characters just before the cursor, one at a time, until the text fits.
 * The watcher detaches itself while it edits so that its own setText and delete calls do not
 * re-enter afterTextChanged, and it reattaches at the end.
 */
package app.fensaria;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;

import app.util.ToastUtil;

public class CharLimitWatcher implements TextWatcher {
    public final CCMFensaRiaPublicActivity activity;

    public CharLimitWatcher(CCMFensaRiaPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removed before any edit; reattached as the method's last step, so every exit path must
        // reach that line.
        activity.contentEdit.removeTextChangedListener(this);
        if (activity.contentEdit.getLineCount() > 10) {
            // Too many lines: drop the character before the cursor, or the last one
            String editable = s.toString();
            int index = activity.contentEdit.getSelectionStart();
            // Only a collapsed cursor strictly inside the text deletes the character just before
            // it, e.g. "abcd" with the cursor at 2 becomes "acd"; a selection range, a cursor at 0
            // or a cursor at the end drops the last character instead.
            if (index == activity.contentEdit.getSelectionEnd() && index < editable.length() && index >= 1) {
                String start = editable.substring(0, index - 1);
                String end = editable.substring(index);
                editable = start + end;
            } else {
                editable = editable.substring(0, s.length() - 1);
            }
            activity.contentEdit.setText(editable);
            EditText editText = activity.contentEdit;
            // The cursor goes to the end whichever character was removed.
            editText.setSelection(editText.getText().length());
            ToastUtil.showToast("字数已达上限");
        } else {
            // Deletion works backward from the cursor, so text typed in the middle is trimmed
            // where it was inserted.
            int selection = activity.contentEdit.getSelectionEnd();
            boolean notEmpty = false;
            while (true) {
                String input = s.toString();
                // ASCII characters count once, all others twice
                int wordSum = 0;
                if (!TextUtils.isEmpty(input)) {
                    for (int j = 0; j < input.length(); j++) {
                        char temp = input.charAt(j);
                        if (temp <= 0 || temp >= 127) {
                            wordSum += 2;
                        } else {
                            wordSum++;
                        }
                    }
                }
                // The limit is 280 units, i.e. 140 non-ASCII or 280 ASCII characters; the loop
                // also stops once the cursor reaches 0, because nothing before it can be deleted.
                if (wordSum <= 140 * 2 || selection <= 0) {
                    activity.contentEdit.setSelection(selection);
                    break;
                } else if (notEmpty) {
                    s.delete(selection - 1, selection);
                    selection--;
                } else {
                    ToastUtil.showToast("字数已达上限");
                    s.delete(selection - 1, selection);
                    selection--;
                    notEmpty = true;
                }
            }
        }

        activity.contentEdit.addTextChangedListener(this);
    }
}
