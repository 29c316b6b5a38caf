/*
 * Plugs into the comment input as a TextWatcher. Only afterTextChanged acts; the other two
 * callbacks are left empty.
 */
package app.fensaria;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;

/* 监听输入框文字变化，用于控制发送按钮的显示 */
/**
 * Shows the comment screen's send button while the input holds text other than blanks, and hides
 * it when the input is empty.
 */
public class EditTextWatcher implements TextWatcher {
    public final CCMFensaRiaCommentActivity activity;

    public EditTextWatcher(CCMFensaRiaCommentActivity activity) {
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
        // Until the activity has its sendButton, text changes are ignored.
        if (activity.sendButton == null) {
            return;
        }
        // Trimming makes a blank-only entry such as "   " count as empty, so the button stays
        // hidden.
        boolean hasText = s != null && !TextUtils.isEmpty(s.toString().trim());
        activity.sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
