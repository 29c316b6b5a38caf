/*
 * Forwards system tip messages from session "911" to the controller as event 64, but only tips
 * with tipsType 205 and a non-empty msg. Unlike the call observers, it logs nothing, whether or
 * not a message matches.
 */
package trtc.calling.im

import app.call.error.RtcCallController
import app.chat.attachment.SystemTipsAttachment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 系统提示消息
 */
class SystemTipsObserver(private val rtcCallingImpl: RtcCallController) : Observer<IMMessage> {
    override fun onEvent(message: IMMessage) {
        var isTipsMessage = false
        val attachment = message.attachment
        if ("911" == message.sessionId && attachment is SystemTipsAttachment) {
            if (attachment.tipsType == 205 && !attachment.msg.isNullOrEmpty()) {
                isTipsMessage = true
            }
        }

        //是否是系统提示类型
        if (isTipsMessage) {
            // The controller receives the attachment alone, not the whole message.
            rtcCallingImpl.dispatchEvent(64, message.attachment)
        }
    }
}
