// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the message input field.
package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BQMMEditView extends EditText {
    public BQMMEditView(Context context) {
        super(context);
    }

    public BQMMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the emoji text in place of the selection, or at the cursor, and moves the cursor after it. */
    public void addEmoji(String emojiText) {
        if (emojiText == null) {
            return;
        }
        android.text.Editable text = getEditableText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, emojiText);
        setSelection(Math.min(start + emojiText.length(), text.length()));
    }
}
