/*
 * Sends event 4 with the stored IMMessage and GiftAttachment, passed on exactly as they were given
 * at construction.
 */
package app.call.error

import app.chat.attachment.GiftAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MessageNotice(
    private val message: IMMessage,
    private val gift: GiftAttachment
) : (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(4, message, gift)
}
