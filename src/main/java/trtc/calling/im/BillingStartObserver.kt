/*
 * Picks billing-start notices out of incoming IM messages and passes them to the controller as
 * event 40. A message qualifies only when it comes from session "911", carries a
 * CallStateAttachment with a non-empty toUid, and has callType 3 or 4; any other such attachment
 * is logged and dropped.
 */
package trtc.calling.im

import app.call.error.RtcCallController
import app.filelog.LogService
import app.chat.attachment.CallStateAttachment as TRTCStartAttachment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 计费开始通知
 */
class BillingStartObserver(private val rtcCallingImpl: RtcCallController) : Observer<IMMessage> {
    override fun onEvent(message: IMMessage) {
        var isBillingMessage = false
        val attachment = message.attachment
        if ("911" == message.sessionId && attachment is TRTCStartAttachment) {
            LogService.instance.logWarning("计费开始消息 -> " + attachment.toJson(false))
            if (attachment.toUid.isNullOrEmpty()) {
                LogService.instance.logError("计费开始消息 没有 user id")
            } else if (attachment.callType == 3 || attachment.callType == 4) {
                isBillingMessage = true
            } else {
                LogService.instance.logError("计费开始消息 没有 呼叫类型")
            }
        }

        //是否是计费开始消息
        if (isBillingMessage) {
            LogService.instance.logWarning("[EVENT][IM] EVENT_IM_START_BILLING_IM()")
            // The controller receives the attachment alone, not the whole message.
            rtcCallingImpl.dispatchEvent(40, message.attachment)
        }
    }
}
