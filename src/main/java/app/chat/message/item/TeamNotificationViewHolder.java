/*
 * Shows a team notification message as one label. The helper builds the text from the message and
 * its session id. Emoji spans are then added in two passes, by EmojiRenderer and by
 * EmojiDrawableMap, before the result is set on the label.
 */
package app.chat.message.item;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;

import app.chat.input.emoji.EmojiRenderer;
import app.chat.input.emoji.EmojiDrawableMap;

public class TeamNotificationViewHolder extends MessageViewHolder {

    public TextView labelView;

    @Override
    public int getLayoutId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    public void findViews() {
        labelView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public boolean hasBubble() {
        return true;
    }

    @Override
    public void bindView() {
        String nick = TeamNotificationHelper.getTeamNotificationText(message, message.getSessionId());
        // Emoji are resolved before the label is set, so the label receives the finished
        // spannable.
        SpannableString text = EmojiRenderer.buildEmojiText(context,nick,0.6f,0,true);
        // The number arguments are passed to EmojiDrawableMap.addEmojiSpans as they stand.
        EmojiDrawableMap.addEmojiSpans(ContextApplication.appContext,text,50,0,30);
        EmojiRenderer.setEmojiText(labelView, text);
        // Without LinkMovementMethod, clickable spans in the label would not react to taps.
        labelView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
