/*
 * Base for one-line message bubbles: it supplies the content layout, finds its TextView in
 * findContentViews, and writes getSummary into it in bindContent. findContentViews must run before
 * bindContent, because summaryText is null until then.
 */
package app.res.ids.chat.session.viewholder;

import android.widget.TextView;

import com.melvania.velrerex.R;

import app.chat.message.item.MessageViewHolder;

/**
 * A message bubble that shows one line of text summing up its attachment; the subclasses say
 * what the text is.
 */
public abstract class SummaryViewHolder extends MessageViewHolder {

    public TextView summaryText;

    /** The text shown in the bubble for the current message. */
    public abstract CharSequence getSummary();

    @Override
    public int getContentLayoutId() {
        return R.layout.message_item_summary;
    }

    @Override
    public void findContentViews() {
        summaryText = (TextView) findItemView(R.id.message_item_summary_text);
    }

    @Override
    public void bindContent() {
        summaryText.setText(getSummary());
    }
}
