package app.chat.message.item;

import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * Row whose body is one line of text that the holder works out from the message through
 * getTipText.
 */
public abstract class BaseTextHolder extends MessageViewHolder {

    public TextView tipText;

    /** The text shown in the body for the current message. */
    public abstract String getTipText();

    @Override
    public int getContentLayoutId() {
        return R.layout.nim_message_item_text_tip;
    }

    @Override
    public void findContentViews() {
        tipText = findView(R.id.message_item_tip_text);
    }

    @Override
    public void bindContent() {
        tipText.setText(getTipText());
    }
}
