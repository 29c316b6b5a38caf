/*
 * Picks call-cancel notices out of incoming IM messages and passes them to the controller as event
 * 41. The checks follow the same order as the billing observer: session "911", a
 * CallEventAttachment, a non-empty toUid, then callType 3 or 4. The first check that fails after
 * the type test is logged.
 */
package trtc.calling.im

import app.call.error.RtcCallController
import app.filelog.LogService
import app.chat.attachment.CallEventAttachment as TRTCCallCancelAttachment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 呼叫取消
 */
class CallCancelObserver(private val rtcCallingImpl: RtcCallController) : Observer<IMMessage> {

    override fun onEvent(message: IMMessage) {
        var isCancelMessage = false
        val attachment = message.attachment
        if ("911" == message.sessionId && attachment is TRTCCallCancelAttachment) {
            LogService.instance.logWarning("呼叫取消消息 -> " + attachment.toJson(false))
            if (attachment.toUid.isNullOrEmpty()) {
                LogService.instance.logError("呼叫取消消息 没有 user id")
            } else if (attachment.callType == 3 || attachment.callType == 4) {
                isCancelMessage = true
            } else {
                LogService.instance.logError("呼叫取消消息 没有 呼叫类型")
            }
        }

        //是否是取消拨叫消息
        if (isCancelMessage) {
            val cancelAttachment = message.attachment as TRTCCallCancelAttachment
            LogService.instance.logWarning("[EVENT][IM] EVENT_IM_CALL_CANCEL()")
            // The cast cannot fail, because the same attachment passed the type check above; the
            // controller gets the attachment, not the message.
            rtcCallingImpl.dispatchEvent(41, cancelAttachment)
        }
    }
}
