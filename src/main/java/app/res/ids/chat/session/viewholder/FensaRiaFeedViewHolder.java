/*
 * The static summarize builds the text, and the sticker-reply holder calls it too; getSummary only
 * takes the feed out of this message's attachment.
 */
package app.res.ids.chat.session.viewholder;

import android.text.TextUtils;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;

import app.chat.attachment.FensaRiaFeedAttachment;

/**
 * A shared moment: its author and text, or "[动态]" when it has no text.
 */
public class FensaRiaFeedViewHolder extends SummaryViewHolder {

    @Override
    public CharSequence getSummary() {
        FensaRiaFeedAttachment attachment = (FensaRiaFeedAttachment) message.getAttachment();
        return summarize(attachment == null ? null : attachment.feed);
    }

    public static CharSequence summarize(FensaRiaDynamic feed) {
        if (feed == null || TextUtils.isEmpty(feed.getContent())) {
            return "[动态]";
        }
        // Without a name only the text shows. For example, name "A" and text "hi" give "A：hi",
        // with a full-width colon.
        if (TextUtils.isEmpty(feed.getUname())) {
            return feed.getContent();
        }
        return feed.getUname() + "：" + feed.getContent();
    }
}
