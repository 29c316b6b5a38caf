/*
 * Connects the call controller to the main call view. The presenter registers callListener with
 * the controller on construction, and each call callback then becomes one of these on chatView: a
 * numeric status code for handleStatusCode, a sound, a toast or a dialog. Error and event
 * callbacks carry their data in untyped varargs, which are cast by position. Recharge prompts go
 * through showRechargeDialog, which both the -1003 error and showCoinNotEnough use. session,
 * userInfo and tipsInfo start null; UserTipsCallback fills userInfo, and session must be set
 * before the preview arrives.
 */
package app.trtc.presenter

import app.avchat.ui.CallStateManager
import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import app.call.listener.CallViewDismissListener
import app.call.listener.ChatRechargeListener
import app.callinfo.CallInitParam
import app.callinfo.RtcCallingSessionInfo
import app.chat.attachment.GiftAttachment
import app.util.ToastUtil
import app.core.async.Analytics
import app.dating.ui2.RechargeDialog
import app.filelog.LogService
import app.ui.dialog.GirlChargeDialog
import app.ui.loveticket.LoveTicketStore
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.bean.UserTipsResponse
import com.melvania.velrerex.biz.trtc.view.AVRTCChatView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tencent.rtmp.ui.TXCloudVideoView

class ChatCallPresenter(view: AVRTCChatView?) {

    /**
     * Every callback reaches the view through this nullable reference, so while it is null the
     * callbacks do nothing.
     */
    var chatView: AVRTCChatView? = null
    var userInfo: UserTipsResponse.UserTipsInfo? = null
    var tipsInfo: RtcCallingSessionInfo? = null
    /**
     * Start parameters of the current call; onPreviewReady picks the video or audio UI from
     * isVideo, and initParam exposes them.
     */
    var session: CallInitParam? = null

    /**
     * Created before controller is assigned, but it reads controller only when a callback runs,
     * and by then init has set it.
     */
    val callListener = object : RtcCallingListener() {
        override fun onCallTimeout() {
            chatView?.handleStatusCode(41)
        }

        override fun onCallCancelled() {
            chatView?.playSound(CallStateManager.CallState.RING)
        }

        override fun onCallRejected() {
            chatView?.handleStatusCode(41)
        }

        override fun onCallConnected() {
            chatView?.handleStatusCode(20)
        }

        override fun onNoAnswer() {
            chatView?.playSound(CallStateManager.CallState.NO_RESPONSE)
        }
        override fun onRinging() {
            chatView?.handleStatusCode(2)
        }

        override fun onDialing() {
            chatView?.handleStatusCode(3)
        }

        override fun onCallEnded() {
            chatView?.handleStatusCode(21)
        }

        override fun onCallClosed(muted: Boolean) {
            chatView?.handleStatusCode(40)
        }

        // Both previews go to the video UI only; the audio UI gets just the start parameters.
        override fun onPreviewReady(myPreview: TXCloudVideoView, sessionPreview: TXCloudVideoView) {
            val info = session
            if (info != null) {
                if (info.isVideo) {
                    chatView?.showVideoChatUI(info, myPreview, sessionPreview)
                    controller?.let { it.setSpeakerOn(it.isFrontCamera()) }
                } else {
                    chatView?.showAudioChatUI(info)
                }
                // Love-ticket calls would fetch their ticket text here, but no fetch for it (and no
                // source for the text) exists, so LoveTicketStore.ticketTextLiveData is left as is.
            } else {
                // Without start parameters no UI can be built, so the view gets status 100, the
                // same code as error -1009.
                chatView?.handleStatusCode(100)
            }
        }

        override fun onHangup() {
            controller?.let {
                it.setListener(this)
            }
            chatView?.handleStatusCode(300)
        }

        // Each listed error code maps to a view status code; any other code, such as -1002, is
        // ignored.
        override fun onError(code: Int, msg: String, vararg args: Any?) {
            when (code) {
                -1009 -> {
                    chatView?.handleStatusCode(100)
                }
                -1008 -> {
                    chatView?.handleStatusCode(101)
                }
                -1006 -> {
                    chatView?.run {
                        showToast("接听失败")
                        handleStatusCode(100)
                    }
                }
                -1005 -> {
                    // -1005 is the only error that passes msg on to the view.
                    chatView?.handleStatusCode(4, msg)
                }
                -1004 -> {
                    chatView?.handleStatusCode(201)
                }
                -1003 -> {
                    chatView?.handleStatusCode(200)
                    // args must hold the partner account string first; an empty args array or a
                    // value of another type throws here.
                    showRechargeDialog(args[0] as String)
                }
                else -> {}
            }
        }

        // Events are matched by code, and every argument is read by position and cast, so a sender
        // must pass the types used for its code; codes not listed do nothing.
        override fun onEvent(code: Int, vararg args: Any?) {
            if (code == 4) {
                // Event 4 needs an IMMessage and a GiftAttachment, in that order.
                chatView?.onGiftReceived(args[0] as IMMessage, args[1] as GiftAttachment)
            } else if (code == 6) {
                chatView?.showToast(args[0] as String)
            } else if (code == 7) {
                // Event 7 shows a fixed resource string through ToastUtil rather than through the
                // view, but only while a view is attached.
                if(chatView == null){
                    return
                }
                ToastUtil.showToast(R.string.fail_to_net)
            } else if (code == 8) {
                chatView?.showToast("通话连接断开，正在尝试重连...")
            } else if (code == 9) {
                chatView?.showToast("通话连接已恢复")
            } else if (code == 10) {
                val text = args[0] as String
                chatView?.showToast(text)
            } else if (code == 11) {
                chatView?.showToast(args[0] as String)
            } else if (code == 12) {
                // Event 12 replaces any showing charge dialog: the old one is dismissed first,
                // even when no activity is available for the new one.
                val chatView = chatView?: return
                val giftId = args[0] as Int
                val cost = args[1] as String
                if (chatView.dialog != null && chatView.dialog!!.isShowing) {
                    chatView.dialog!!.dismiss()
                }
                val activity = chatView.currentActivity
                if (activity == null) {
                    return
                }
                chatView.dialog = GirlChargeDialog(activity, giftId, cost)
                chatView.dialog!!.setOnDismissListener(CallViewDismissListener(chatView))
                chatView.dialog!!.show()

            } else if (code == 5) {
                // Event 5 opens a recharge dialog for an amount and a partner account, and only on
                // an activity that is neither destroyed nor finishing.
                val chatView = chatView?: return
                val amount = args[0] as String
                val partnerAccount = args[1] as String
                val currentActivity = chatView.currentActivity
                if (currentActivity == null) {
                    LogService.instance.logError("currentActivity == null")
                    return
                }
                if (currentActivity.isDestroyed() || currentActivity.isFinishing) {
                    LogService.instance.logWarning("currentActivity.isDestroyed || currentActivity.isFinishing")
                    return
                }
                // A repeat event 5 while the dialog is still showing is dropped, so dialogs don't
                // stack; unlike event 12, the existing dialog is kept.
                val chatViewTipDialog = chatView.tipDialog
                if (chatViewTipDialog != null && chatViewTipDialog.isShowing()) {
                    return
                }
                chatView.tipDialog = RechargeDialog(currentActivity, amount)
                chatView.tipDialog!!.showRechargeState()
                // The listener is attached before show, so the dialog never appears without it.
                chatView.tipDialog!!.listener = ChatRechargeListener(chatView, partnerAccount)
                chatView.tipDialog!!.show()
            }
        }
    }

    var controller: RtcCalling? = null

    init {
        chatView = view
        // A null view throws here, before the listener is registered.
        val calling = RtcCalling.RtcCallingFactory.getInstance(view!!.context)
        controller = calling
        calling.addListener(callListener)
    }

    /**
     * The call's start parameters, under the name the call view reads them by.
     */
    val initParam: CallInitParam?
        get() = session

    /**
     * A callee without enough coins to answer: the view shows the coin state and the recharge
     * page opens for this partner, as for a -1003 error.
     */
    fun showCoinNotEnough(partnerAccount: String) {
        chatView?.handleStatusCode(200)
        showRechargeDialog(partnerAccount)
    }

    /**
     * Does nothing while chatView or its context is null; otherwise it starts the recharge screen
     * tagged "1v1" for this partner and then tracks the coin-shortage alert, so the alert is
     * recorded only when the screen was started.
     */
    fun showRechargeDialog(partnerAccount: String) {
        val context = chatView?.context
        if (context != null) {
            val rechargeAction =  CCMRechargeDialogActivity.createIntentFromUidString(context, "1v1", partnerAccount)
            context.startActivity(rechargeAction)
            Analytics.getInstance().trackAlert("1v1", "audio_or_video_chatting_coin_shortage")
        }
    }

}
