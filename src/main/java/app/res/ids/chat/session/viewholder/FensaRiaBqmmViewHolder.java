/*
 * Takes the feed out of a FensaRiaBqmmAttachment and reuses FensaRiaFeedViewHolder.summarize, so
 * both holders show the same text. A null attachment passes null and gets "[动态]".
 */
package app.res.ids.chat.session.viewholder;

import app.chat.attachment.FensaRiaBqmmAttachment;

/**
 * A sticker reply to a moment: the moment it answers, shown as FensaRiaFeedViewHolder shows it.
 */
public class FensaRiaBqmmViewHolder extends SummaryViewHolder {

    @Override
    public CharSequence getSummary() {
        FensaRiaBqmmAttachment attachment = (FensaRiaBqmmAttachment) message.getAttachment();
        return FensaRiaFeedViewHolder.summarize(attachment == null ? null : attachment.feed);
    }
}
