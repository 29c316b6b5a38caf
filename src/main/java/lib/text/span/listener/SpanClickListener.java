/*
 * Callbacks for clicks on span text; ClickSpan calls only onTagClick, passing the TextView it was
 * built with.
 */
package lib.text.span.listener;

import android.widget.TextView;

/**
 * Receives clicks on the clickable parts of a text built with SpannableBuilder. The TextView
 * passed is the one the span was made for, so its tags tell which row and user were clicked.
 */
public interface SpanClickListener {
    void onTagClick(TextView textView);

    void onNicknameClick(TextView textView);
}
