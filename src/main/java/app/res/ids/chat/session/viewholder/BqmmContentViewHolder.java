/*
 * Takes its summary from the message's BQMM attachment. The fallback label also covers a missing
 * attachment or content and a null text array, as well as a face-type message.
 */
package app.res.ids.chat.session.viewholder;

import com.melvania.velrerex.biz.input.bqmm.BQMMContent;

import app.chat.attachment.BqmmContentAttachment;

/**
 * A sticker (BQMM) message: a lone sticker shows as "[表情]", a text-and-sticker mix shows its text.
 */
public class BqmmContentViewHolder extends SummaryViewHolder {

    @Override
    public CharSequence getSummary() {
        BqmmContentAttachment attachment = (BqmmContentAttachment) message.getAttachment();
        BQMMContent content = attachment == null ? null : attachment.bqmmContent;
        if (content == null || content.getType() == BQMMContent.MSG_TYPE_FACE
                || content.getContentArray() == null) {
            return "[表情]";
        }
        // The text array is returned as the content holds it.
        return content.getContentArray();
    }
}
