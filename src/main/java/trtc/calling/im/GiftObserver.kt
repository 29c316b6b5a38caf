/*
 * Forwards gift messages of one call session to the controller as event 63. The session id is
 * fixed when ImMessageDispatcher.startSession creates this observer, so a new session needs a new
 * observer.
 */
package trtc.calling.im

import app.call.error.RtcCallController
import app.filelog.LogService
import app.chat.attachment.GiftAttachment
import app.chat.attachment.FensaRiaFeedAttachment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 礼物消息
 */
class GiftObserver(private val sessionId: String, private val rtcCallingImpl: RtcCallController) : Observer<IMMessage> {
    /**
     * Gifts count only within the current session id; FensaRiaFeedAttachment is excluded even
     * though it is a GiftAttachment.
     */
    override fun onEvent(message: IMMessage) {
        var isGiftMessage = false
        val attachment = message.attachment
        if (sessionId == message.sessionId && attachment is GiftAttachment && attachment !is FensaRiaFeedAttachment) {
            LogService.instance.logWarning("收到礼物消息 -> " + attachment.toJson(false))
            isGiftMessage = true
        }

        //是否是礼物消息
        if (isGiftMessage) {
            LogService.instance.logWarning("[EVENT][IM] EVENT_IM_SHOW_GIFT")
            // The controller gets both the whole message and its attachment, already cast to
            // GiftAttachment.
            rtcCallingImpl.dispatchEvent(63, message, message.attachment as GiftAttachment)
        }
    }
}
