/*
 * Reads the message's plain content rather than its attachment, so it fits any custom type; null
 * and empty text both give the label.
 */
package app.res.ids.chat.session.viewholder;

import android.text.TextUtils;

/**
 * A custom message of a type that has no holder of its own: its text content, or "[自定义消息]".
 */
public class CustomAttachmentViewHolder extends SummaryViewHolder {

    @Override
    public CharSequence getSummary() {
        String content = message.getContent();
        return TextUtils.isEmpty(content) ? "[自定义消息]" : content;
    }
}
