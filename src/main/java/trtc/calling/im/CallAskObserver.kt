/*
 * Handles incoming call invites: it filters IM messages, refuses an invite when the user is busy,
 * and otherwise asks the server for a price before the invite goes on. A message counts only when
 * it comes from session "911", carries a BelmeZoAttachment with a non-empty toUid, and has
 * datingType 3 or 4. The busy checks run in order: the controller is not idle, an AvChatManager
 * call is in progress, or the user is in their own live room. The first check that holds makes
 * callHandler deny the invite. When none holds, the price request is posted, and ImCheckCallback
 * carries the same handler and attachment on to the reply.
 */
package trtc.calling.im

import android.text.TextUtils
import app.avchat.ui.AvChatManager
import app.bridge.DeviceRestClient
import app.call.error.RtcCallController
import app.call.invite.CallInviteHandler
import app.call.invite.ImCheckCallback
import app.config.ServerUrls
import app.coroutine.context.CommonParams
import app.filelog.LogService
import app.filelog.RotateCheckTask
import app.state.SessionState
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.bean.http.ImCheckResponse
import app.chat.attachment.BelmeZoAttachment as TRTCAskAttachment
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import live.room.state.RoomState

/**
 * 拨打通话校验
 */
class CallAskObserver(private val rtcCallingImpl: RtcCallController) : Observer<IMMessage> {
    private val callHandler: CallInviteHandler = CallInviteHandler(rtcCallingImpl)
    override fun onEvent(message: IMMessage) {
        var isCallMessage = false
        val askAttachment = message.attachment
        if ("911" == message.sessionId && askAttachment is TRTCAskAttachment) {
            // Runs for every attachment of this type from the session, before the field checks,
            // and posts the task to the log handler instead of running it here.
            LogService.handler.post(RotateCheckTask.INSTANCE)
            LogService.instance.logWarning("")
            LogService.instance.logWarning("----------> isCallMessage")
            LogService.instance.logWarning("被呼叫消息 -> " + askAttachment.toJson(false))
            if (askAttachment.toUid.isNullOrEmpty()) {
                LogService.instance.logError("被呼叫消息 没有 user id")
            } else if (askAttachment.datingType != 3 && askAttachment.datingType != 4) {
                LogService.instance.logError("被呼叫消息 没有 呼叫类型")
            } else {
                isCallMessage = true
            }
        }

        //是否是拨叫消息
        if (isCallMessage) {
            val attachment = message.attachment as TRTCAskAttachment
            // One handler serves every invite, so both a refusal and the later price reply go
            // through the same CallInviteHandler.
            if (!rtcCallingImpl.isIdle) {
                callHandler.denyInvite(attachment)
                LogService.instance.logWarning("被邀请已锁定中... 拒绝邀请!!")
            } else if (AvChatManager.getInstance().isInCall) {
                LogService.instance.logWarning("云信音视频聊天中... 拒绝邀请!!")
                callHandler.denyInvite(attachment)
            } else {
                val ses = RoomState.Holder.INSTANCE
                // Own live broadcast is detected when the current room id equals the uid value
                // as a string.
                if (!TextUtils.isEmpty(ses.roomId) && ses.roomId == SessionState.getInstance().uid.toString() + "") {
                    LogService.instance.logWarning("自己正在直播中... 拒绝邀请!!")
                    callHandler.denyInvite(attachment)
                } else {
                    val params = CommonParams.getCommonParams()
                    params["touid"] = attachment.toUid
                    params["type"] = attachment.datingType.toString()
                    val chatFrom = attachment.chatFrom
                    // A missing chatFrom is sent as "1v1trtc"; type carries datingType, which by
                    // now can only be "3" or "4".
                    params["chat_from"] = chatFrom ?: "1v1trtc"

                    val url: String = ServerUrls.buildHttpsUrl("/v1-1/im/get_im_price")
                    DeviceRestClient.postWithBuvid(url, RequestParams(params),
                            ImCheckCallback(callHandler, attachment, ImCheckResponse::class.java))
                }
            }
        }
    }
}
