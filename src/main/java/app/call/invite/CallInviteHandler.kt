/*
 * Turns an incoming call invite into either a decline or an answer screen. ImCheckCallback passes
 * the check result to handleCheckResponse, which declines when the body or its data is missing,
 * the shared controller is busy, or the result is neither 1 nor -5. Otherwise startInvited needs a
 * live top BaseActivity outside the call scene. It stops floating rooms and capture, locks the
 * controller onto the invite, then shows an overlay window or launches AVRTCCallActivity.
 */
package app.call.invite

import android.content.Intent
import android.util.Log
import app.bridge.DeviceRestClient
import app.bridge.LegacyJsonResponseHandler
import app.call.error.RtcCallController
import app.callinfo.CallInitParam
import app.chat.attachment.BelmeZoAttachment
import app.chat.model.ChatHelper
import app.config.ServerUrls
import app.core.async.Scene
import app.coroutine.context.CommonParams
import app.filelog.LogService
import app.res.ids.ActivityStack
import com.commonLib.ContextApplication
import com.loopj.android.http.RequestParams
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.bean.TrtcCallInData
import com.melvania.velrerex.bean.http.ImCheckResponse
import com.melvania.velrerex.biz.mission.CCMMissionActivity
import com.melvania.velrerex.biz.p2p.av.beauty.CCMAVChatBeautySettingsActivity
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.netease.nim.uikit.bean.IMSendGiftNewResponse
import live.capture.StreamingManagerHolder
import live.room.state.RoomState

class CallInviteHandler(
    val calling: RtcCallController
) {

    /**
     * Declines an invite on the server with peer_busy set; callType is 3 (audio) unless datingType is
     * 4, then 4 (video). Throws if toUid is null, because of the !! on it.
     */
    fun denyInvite(askAttachment: BelmeZoAttachment) {
        var callType = 3
        val toUid = askAttachment.toUid!!
        val datingType = askAttachment.datingType
        val roomId = askAttachment.roomId
        if (datingType == 4) {
            callType = 4
        }
        // The decline reuses the common request parameters and adds peer_busy, so every decline
        // sent from here is marked busy.
        val params = CommonParams.getCommonParams()
        params.put("touid", toUid)
        params.put("type", callType.toString())
        params.put("roomId", roomId.toString())
        params.put("peer_busy", "1")
        // DenyCallback has empty handlers, so neither the server reply nor a network failure
        // changes any local state.
        DeviceRestClient.postWithBuvid(
            ServerUrls.buildHttpsUrl("/v3-1/videochat/realtime_deny"),
            RequestParams(params),
            DenyCallback(IMSendGiftNewResponse::class.java)
        )
    }

    fun startInvited(invite: BelmeZoAttachment, response: ImCheckResponse, isTZF: Boolean) {
        // Only a non-empty stack whose top is a BaseActivity counts; anything else yields null and
        // the invite is declined.
        val activity: BaseActivity? =
            if (ActivityStack.getInstance().activityStack.size > 0) ActivityStack.getInstance().top() as? BaseActivity else null

        // Besides the null check, a finishing or destroyed activity, or one whose scene is already
        // Scene.call, also sends the invite to denyInvite.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && activity.scene != Scene.call) {
            val roomState = RoomState.getInstance()
            if (roomState.floatingShown) {
                roomState.exitRoom(ContextApplication.getAppContext())
            }
            StreamingManagerHolder.getInstance().stopCapture()
            StreamingManagerHolder.getInstance().stopStreamingCapture()
            // The class comparison is exact, so a subclass of CCMMissionActivity does not get
            // stopMission called.
            if (activity.javaClass == CCMMissionActivity::class.java) {
                (activity as CCMMissionActivity).stopMission()
            }
            LogService.instance.logWarning("[" + calling.callState + "] [EVENT][IM] startInvited()")
            // Only an idle controller is moved to state 20 and given this invitation before the
            // timeout task is queued; a busy one just logs.
            if (calling.isIdle()) {
                calling.changeState(calling, 20, "startInvited()")
                calling.invitation = invite
                // 5s 超时
                calling.mainHandler.postDelayed(calling.inviteLockTimeoutTask, 5000)
            } else {
                LogService.instance.logError("[" + calling.callState + "] 屏蔽后来的呼叫")
            }
            "checkShowAnswerPanel videoCallMode: " + invite.videoCallMode
            // videoCallMode 1 shows the answer buttons over the current screen; every other value,
            // including 0, opens the full call activity.
            if (invite.videoCallMode == 1) {
                showInCommingCallWindow(invite, response, isTZF)
            } else {
                startAnswerAnim(activity, invite, response, isTZF)
            }
            if (activity is CCMAVChatBeautySettingsActivity) {
                activity.finish()
            }
        } else {
            denyInvite(invite)
        }
    }

    private fun showInCommingCallWindow(
        invite: BelmeZoAttachment,
        response: ImCheckResponse,
        isTZFValue: Boolean
    ) {
        // Both answer paths build CallInitParam the same way; this path also copies the invite's
        // display fields into TrtcCallInData.
        val params = CallInitParam.fromAttachment(invite, response.data, isTZFValue)
        val trtcCallInData = TrtcCallInData()
        // datingType 4 gives "video" and any other value "audio", the same split denyInvite uses
        // for type 4 versus 3.
        trtcCallInData.type = if (invite.datingType == 4) "video" else "audio"
        trtcCallInData.msg = invite.message
        trtcCallInData.chatfrom_title = invite.chatFromTitle
        trtcCallInData.user_info = invite.userInfo
        trtcCallInData.button_bubble = TrtcCallInData.toButtonBubble(invite)
        trtcCallInData.button_text = invite.buttonText
        trtcCallInData.cancel = invite.cancel
        trtcCallInData.price_txt = invite.priceText

        // 显示接听挂断按钮
        BaseActivity.showInCommingCallWindow(trtcCallInData, params)
    }


    private fun startAnswerAnim(
        baseActivity: BaseActivity,
        invite: BelmeZoAttachment,
        response: ImCheckResponse,
        isTZFValue: Boolean
    ) {
        val foreground = ActivityStack.isForeground
        Log.getStackTraceString(Throwable(""))

        // In the background a permission flag is stored with commit(), which writes synchronously,
        // before AVRTCCallActivity is started.
        if (!foreground) {
            ChatHelper.getLoveClubPreferences().edit().putBoolean("love_club_need_show_permission", true)
                .commit()
        }

        val params = CallInitParam.fromAttachment(invite, response.data, isTZFValue)
        val intent = Intent(baseActivity, AVRTCCallActivity::class.java)
        intent.putExtra("initParam", params)
        baseActivity.startActivity(intent)
    }

    class DenyCallback(clazz: Class<IMSendGiftNewResponse>) : LegacyJsonResponseHandler(clazz) {

        override fun onSuccess(response: HttpBaseResponse) {
        }

        override fun onFailure(throwable: Throwable) {
        }
    }

    companion object {
        @JvmStatic
        fun handleCheckResponse(
            handler: CallInviteHandler,
            invite: BelmeZoAttachment,
            body: ImCheckResponse?
        ) {
            // A failed or empty check, which ImCheckCallback reports as null, always ends in a
            // decline.
            if (body == null || body.data == null) {
                handler.denyInvite(invite)
                return
            }
            if (!handler.calling.isIdle()) {
                handler.denyInvite(invite)
                LogService.instance.logError("被邀请已关闭，屏蔽后来的呼叫 拒绝邀请!!")
                return
            }
            // Result 1 starts with the flag true and -5 with it false; for example a result of 0
            // declines and logs the server message.
            when (body.result) {
                1 -> handler.startInvited(invite, body, true)
                -5 -> handler.startInvited(invite, body, false)
                else -> {
                    handler.denyInvite(invite)
                    LogService.instance.logError("TRTC 被叫 检查权限失败 " + body.msg + " 拒绝邀请!!")
                }
            }
        }
    }
}
