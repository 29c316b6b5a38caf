/*
 * A MessageViewHolder with a single TextView body from nim_message_item_text_tip. Each bind fills
 * it from getTipText, which subclasses can override to show other text.
 */
package app.chat.message.item;

import android.widget.TextView;

import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;

import org.json.JSONArray;

import com.melvania.velrerex.R;

/**
 * Row whose body is one line of text that the holder works out from the message through
 * getTipText.
 */
public class BaseTextHolder extends MessageViewHolder {

    public TextView tipText;

    /**
     * The text shown in the body for the current message: for a text message its content, read
     * as a BQMM mixed array when it is one.
     */
    public String getTipText() {
        String content = message.getContent();
        // Content that parses as a JSON array is turned into a code string by the BQMM helper.
        // Anything else, such as plain text that fails to parse, is shown unchanged because every
        // Exception is caught.
        try {
            return BQMMMessageHelper.getMsgCodeString(new JSONArray(content));
        } catch (Exception e) {
            return content;
        }
    }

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
