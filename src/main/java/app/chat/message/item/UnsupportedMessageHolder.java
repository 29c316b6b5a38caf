/*
 * Shows a fixed upgrade notice as text; the cast requires a RawAttachment.
 */
package app.chat.message.item;

import app.chat.attachment.RawAttachment;

public class UnsupportedMessageHolder extends BaseTextHolder {

    @Override
    public String getTipText() {
        RawAttachment attachment = (RawAttachment) message.getAttachment();
        return "该版本不支持此类消息，请升级到最新版本";
    }
}
