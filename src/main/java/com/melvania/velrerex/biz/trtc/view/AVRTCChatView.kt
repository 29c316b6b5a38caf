/*
 * Hosts the screen of one audio or video call: a waiting view while the call rings, then a chat
 * view, with gift animations and a coin-shortage view laid over both. Each of the four call views
 * sits in a ViewStub and is inflated on first use through its getter; its underscore field stays
 * null until then, so hiding or updating can skip views never shown. Showing a chat view clears
 * the waiting flag, after which neither the waiting UI nor another chat UI can be shown. A
 * ChatCallPresenter built with this view drives it: init attaches the call's controller under the
 * "activity" tag, and onDetachedFromWindow detaches it, stops sounds and clears dialogs and window
 * flags.
 */
package com.melvania.velrerex.biz.trtc.view

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ServerUrls
import app.state.SessionState
import app.avchat.AVChatHelper
import app.chat.attachment.GiftAttachment
import app.avchat.ui.CallStateManager
import app.chat.model.ChatHelper
import gift.queue.GiftQueueManager
import app.gift.queue.GiftWinQueue
import app.dating.ui2.RechargeDialog
import app.call.listener.ExitListener
import base.app.core.module.rtc.listener.GiftEntryRunnable
import app.call.listener.CallCancelListener
import app.filelog.LogService
import app.callinfo.CallInitParam
import app.trtc.presenter.ChatCallPresenter
import app.ui.dialog.GirlChargeDialog
import com.facebook.react.uimanager.ThemedReactContext
import com.commonLib.ContextApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.anim.big.BigGiftPanel
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout
import com.melvania.velrerex.biz.anim.gift.GiftModel
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout
import com.melvania.velrerex.biz.trtc.view.audio.AudioCallWaitingView
import com.melvania.velrerex.biz.trtc.view.audio.AudioChatView
import com.melvania.velrerex.biz.trtc.view.video.VideoCallWaitingView
import com.melvania.velrerex.biz.trtc.view.video.VideoChatView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tencent.rtmp.ui.TXCloudVideoView
import app.util.ToastUtil

class AVRTCChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until videoChatView is first read, so code that must not inflate the stub (such
     * as onSessionCameraOpen) tests this field instead.
     */
    private var _videoChatView: VideoChatView? = null

    /**
     * A ViewStub can be inflated only once, so it is read only from the caching getter, which
     * keeps the inflated view in the field above.
     */
    private val videoChatViewStub: ViewStub by lazy { findViewById<ViewStub>(R.id.av_rtc_chat_video_chat_stub)!! }

    private var _audioChatView: AudioChatView? = null

    private val audioChatViewStub: ViewStub by lazy { findViewById<ViewStub>(R.id.av_rtc_chat_audio_chat_stub)!! }

    private var _videoCallWaitingView: VideoCallWaitingView? = null

    private val videoCallWaitingStub: ViewStub by lazy { findViewById<ViewStub>(R.id.av_rtc_chat_video_call_waiting_stub)!! }

    private var _audioCallWaitingView: AudioCallWaitingView? = null

    private val audioCallWaitingStub: ViewStub by lazy { findViewById<ViewStub>(R.id.av_rtc_chat_audio_call_waiting_stub)!! }

    private val coinNotEnoughView: CoinNotEnoughView by lazy { findViewById<CoinNotEnoughView>(R.id.av_rtc_chat_coin_not_enough)!! }

    private val giftLayout1: GiftFrameLayout by lazy { findViewById<GiftFrameLayout>(R.id.av_rtc_chat_gift_layout1)!! }
    private val giftLayout2: GiftFrameLayout by lazy { findViewById<GiftFrameLayout>(R.id.av_rtc_chat_gift_layout2)!! }
    private val giftLayout3: GiftFrameLayout by lazy { findViewById<GiftFrameLayout>(R.id.av_rtc_chat_gift_layout3)!! }

    /*
     * 中奖礼物
     */
    private val giftWinLayout: GiftWinFrameLayout by lazy { findViewById<GiftWinFrameLayout>(R.id.av_rtc_chat_gift_win_layout)!! }

    /*
     * 大礼物播放控制放到此view内部
     */
    private val bigGiftPanel: BigGiftPanel by lazy { findViewById<BigGiftPanel>(R.id.av_rtc_chat_big_gift_panel)!! }


    /**
     * Its three slots are bound to giftLayout1..3 in init, so received gifts can animate in up to
     * three frames.
     */
    val giftLayoutGroup = GiftQueueManager()
    /**
     * Bound in init with giftWinLayout passed for both frames, so prize animations share one
     * layout.
     */
    val giftWinPlayer =
            GiftWinQueue()

    private val chatPresenter = ChatCallPresenter(this)
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this view; playSound's delayed replay and gift-entry runnables run there, and
     * onDetachedFromWindow removes them all.
     */
    private val handler = Handler()

    /**
     * True until showAudioChatUI or showVideoChatUI runs; every show method checks it, so the
     * switch from waiting to chat happens once.
     */
    var waiting = true

    /**
     * Given to whichever waiting view showWaitingUI inflates, so its accept and cancel actions
     * come back here.
     */
    private val callWaitingListener = object : CallCancelListener {
        // Accepting needs an available active network and isCoinEnough exactly true; a null
        // initParam or flag counts as not enough, which hangs up and shows the coin prompt for the
        // session, while a failed network check only shows a toast.
        override fun onDone() {
            var available: Boolean
            try {
                val connectivityManager = ContextApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                available = connectivityManager.activeNetworkInfo?.isAvailable ?: false
            } catch (e: Exception) {
                available = false
            }
            if (available) {
                val presenter = chatPresenter
                // 仅拼接日志文本，未输出
                "acceptChat >>> isCoinEnough: ${presenter.initParam?.isCoinEnough}, myCoin: ${presenter.initParam?.myCoin}, priceTxt: ${presenter.initParam?.priceTxt}"
                if (presenter.initParam?.isCoinEnough != true) {
                    presenter.controller?.hangUp(false)
                    presenter.initParam?.sessionId?.let { presenter.showCoinNotEnough(it) }
                } else {
                    presenter.controller?.accept()
                }
            } else {
                ToastUtil.showToastRes(R.string.network_is_not_available)
            }
        }

        // The caller cancels its own outgoing call; the callee closes the RTC session through
        // ChatHelper.
        override fun onCancel() {
            val presenter = chatPresenter
            if (presenter.initParam?.isCaller == true) {
                presenter.controller?.cancel()
            } else {
                presenter.controller?.let { ChatHelper.closeRtc(it) }
            }
        }
    }

    var dialog: GirlChargeDialog? = null
    var tipDialog: RechargeDialog? = null

    init {
        // Attaches the layout to this view at once, so the lazy findViewById lookups below find
        // their children.
        LayoutInflater.from(context).inflate(R.layout.view_av_rtc_chat, this, true)

        // Kept on for the life of the view and cleared in onDetachedFromWindow; with no Activity
        // found nothing is set.
        currentActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 初始化礼物列表
        giftLayoutGroup.bindFrames(giftLayout1, giftLayout2, giftLayout3)

        // 初始化中奖列表
        giftWinLayout.setGiftBg(1)
        giftWinPlayer.bindFrames(giftWinLayout, giftWinLayout)
    }

    /**
     * Inflates the stub on first read and returns the same instance afterwards; the other three
     * getters below work the same way.
     */
    internal val audioCallWaitingView: AudioCallWaitingView
        get() {
            if (_audioCallWaitingView == null) {
                _audioCallWaitingView = audioCallWaitingStub.inflate() as AudioCallWaitingView
            }
            return _audioCallWaitingView!!
        }

    internal val audioChatView: AudioChatView
        get() {
            if (_audioChatView == null) {
                _audioChatView = audioChatViewStub.inflate() as AudioChatView
            }
            return _audioChatView!!
        }

    internal val videoCallWaitingView: VideoCallWaitingView
        get() {
            if (_videoCallWaitingView == null) {
                _videoCallWaitingView = videoCallWaitingStub.inflate() as VideoCallWaitingView
            }
            return _videoCallWaitingView!!
        }

    internal val videoChatView: VideoChatView
        get() {
            if (_videoChatView == null) {
                _videoChatView = videoChatViewStub.inflate() as VideoChatView
            }
            return _videoChatView!!
        }

    /**
     * 隐藏等待界面
     */
    fun hideCallViews() {
        // Only views already inflated are hidden; nextSound is dropped so a pending delayed replay
        // finds nothing and returns, and the current tone is stopped.
        _videoCallWaitingView?.visibility = View.GONE
        _audioCallWaitingView?.visibility = View.GONE
        nextSound = null
        CallStateManager.getInstance().stop()
    }

    /**
     * 通话连接状态
     */
    fun handleStatusCode(status: Int, vararg params: Any) {
        // Codes 4, 20, 21 and 101 show a message before leaving; the listed codes leave silently;
        // any other code leaves the screen as it is.
        when (status) {
            4 -> {
                ToastUtil.showToast("呼叫失败")
                exitChat()
            }
            20 -> {
                ToastUtil.showToast("等待超时")
                exitChat()
            }
            21 -> {
                ToastUtil.showToast("对方取消了")
                exitChat()
            }
            101 -> {
                ToastUtil.showToastRes(R.string.network_is_not_available)
                exitChat()
            }
            1, 2, 3, 40, 41, 100, 200, 201, 300 -> {
                exitChat()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * 获取当前context对应的activity实例
     *
     * @return
     */
    val currentActivity: Activity?
        get() {
            val context = this.context
            // Inside React Native the context is a ThemedReactContext, whose current Activity is
            // used; any other context is logged and gives null, so the window-flag calls become
            // no-ops.
            return when (context) {
                is Activity -> {
                    context
                }
                is ThemedReactContext -> {
                    context.currentActivity
                }
                else -> {
                    LogService.instance.logError("getCurrentActivity is null")
                    null
                }
            }
        }

    /**
     * 对方开了摄像头
     */
    fun onSessionCameraOpen(remoteVideoShown: Boolean) {
        // Does nothing until the video chat view has been inflated.
        _videoChatView?.apply {
            isRemoteVideoShown = remoteVideoShown
            isWaitingVideo = true
            LogService.instance.logWarning("[View] onSessionCameraOpen -> updatePreview")
            updatePreview()
        }
    }

    fun showToast(msg: String) {
        ToastUtil.showToast(msg)
    }

    /**
     * 在播放上一个提示音期间，将下一个提示音的状态记录下来
     */
    var nextSound: CallStateManager.CallState? = null
    var lastPlayEndTime: Long = 0L
    fun playSound(state: CallStateManager.CallState) {
        // Positive while the previous tone still plays. Example: last end at 10000 ms, now 9400
        // ms, interval 600; a replay is posted for 600 ms later.
        val interval = lastPlayEndTime - System.currentTimeMillis()
        if (interval > 0) {
            // Only the first queued state posts a replay; later calls just overwrite nextSound, so
            // when the delay ends only the latest requested state is played.
            if (nextSound == null) {
                handler.postDelayed(Runnable {
                    val s: CallStateManager.CallState = nextSound ?: return@Runnable
                    // 播放完了，可以将下一个置空了。
                    nextSound = null
                    // 下一个不为空，需要播放
                    playSound(s)
                }, interval)
            }
            nextSound = state
            return
        }

        val duration = CallStateManager.getInstance().play(state)

        LogService.instance.logWarning("play $state duration: $duration")

        // Recorded so a request arriving before this time is deferred by the branch above.
        lastPlayEndTime = System.currentTimeMillis() + duration

    }

    fun onGiftReceived(message: IMMessage, attachment: GiftAttachment) {
        // Gifts from a sender with no known profile or an empty avatar are dropped before any
        // animation.
        var userInfo = ChatHelper.userInfoProvider.getUserInfo(message.fromAccount)
        if (userInfo == null || TextUtils.isEmpty(userInfo.avatar)) {
            return
        }
        // 没有礼物ID，忽略
        val giftId = attachment.giftId ?: return

        val model = GiftModel(
                giftId,
                "送了${attachment.getGiftNum()}个${attachment.giftName}",
                attachment.getGiftNum(),
                0,
                ServerUrls.getGiftUrlByName(giftId),
                userInfo.account,
                userInfo.name,
                userInfo.avatar,
                System.currentTimeMillis())
        // Every accepted gift goes to the small-gift queue; the prize and big-gift steps below add
        // to it rather than replace it.
        giftLayoutGroup.enqueueGift(model)
        if (attachment.winCoin > 0) {
            // A prize won by this user shows in the big-gift panel right away; a prize won by the
            // other side is posted as an entry animation on the handler.
            if (message.fromAccount == SessionState.getInstance().uid.toString()) {
                bigGiftPanel.showWinCoin(attachment.giftName, attachment.getGiftNum(), attachment.winCoin)
            } else {
                val mode = AVChatHelper.buildGiftMessage(message.fromAccount, userInfo.name,
                        attachment.getGiftNum(), attachment.giftName, attachment.winCoin,
                        userInfo.avatar, giftId)
                handler.post(GiftEntryRunnable(this, mode))
            }
        }
        // Runs for every accepted gift, after any prize handling.
        bigGiftPanel.play(giftId.toInt(), attachment.superGift, attachment.getGiftNum(), userInfo.avatar, attachment.svgaUrl)

    }

    fun showAudioChatUI(initParam: CallInitParam) {
        if (!waiting) {
            LogService.instance.logWarning("已经切换成聊天模式了")
            return
        }
        // Stops the waiting tone and hides the waiting views before the chat view appears.
        hideCallViews()
        val view = audioChatView
        view.visibility = View.VISIBLE
        view.setSessionId(initParam.sessionId)
        // The call timer starts only here, when the chat UI first shows.
        view.timerController.startCountdown()
        waiting = false
    }

    fun showVideoChatUI(initParam: CallInitParam, myPreview: TXCloudVideoView, sessionPreview: TXCloudVideoView) {

        if (!waiting) {
            LogService.instance.logWarning("已经切换成聊天模式了")
            return
        }
        // 仅拼接日志文本，未输出
        AVRTCChatView::class.java.simpleName + "showVideoChatUI: "
        hideCallViews()
        // FLAG_SECURE keeps the window out of screenshots and screen recording for video calls; it
        // is cleared together with keep-screen-on when the view detaches.
        currentActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        videoChatView.run {
            visibility = View.VISIBLE

            setInitParams(initParam)
            setSessionId(initParam.sessionId)
            // Without a supported type the view keeps waiting for remote video rather than showing
            // it at once.
            isWaitingVideo = !initParam.isSupportedType
            isSelfLarge = false

            // Both surfaces come from TRTC's TXCloudVideoView instances passed in by the caller;
            // the local preview starts small because isSelfLarge is false.
            localSurfaceView = myPreview.surfaceView
            remoteSurfaceView = sessionPreview.surfaceView
            showNoVideoCover(false)
            timerController.startCountdown()
        }
        waiting = false
    }

    /**
     * 等待对方接受界面
     *
     * @param initParam
     */
    /**
     * Starts the screen for a call: the presenter keeps the parameters, the waiting UI shows, and
     * the call joins its room through the "activity" scene. A new outgoing call is then dialled;
     * a call brought back from the float window or the waiting dialog is already running.
     */
    fun init(initParam: CallInitParam) {
        // The parameters are stored before reading controller, which may be derived from this
        // session; a null controller ends setup with nothing shown.
        chatPresenter.session = initParam
        val controller = chatPresenter.controller ?: return
        // A call already shown elsewhere (float window, waiting dialog) is only taken over.
        val fresh = !controller.isInitialized()
        if (fresh) {
            showWaitingUI(initParam)
        }
        // Attached on every path, fresh or taken over; onDetachedFromWindow detaches the same
        // "activity" tag.
        val joined = controller.attachSession(initParam, "activity")
        // Brought back from the float window: the window goes.
        if (initParam.callType == "fw") {
            controller.setVideoMode(false, initParam.isVideo)
        }
        // Dialling happens only for a new outgoing call whose attach succeeded, so a resumed call
        // or a callee never dials again.
        if (fresh && joined && initParam.isCaller) {
            controller.call()
        }
    }

    fun showWaitingUI(initParam: CallInitParam) {
        if (!waiting) {
            LogService.instance.logError("不能显示等待模式，已经切换成聊天模式了")
            return
        }
        // 仅拼接日志文本，未输出
        "toWaiting, isVideo: " + initParam.isVideo

        // Both branches are the same except for the view type: show it, pass session, caller mode
        // and recharge data, then wire callWaitingListener.
        if (initParam.isVideo) {
            videoCallWaitingView.run {
                visibility = View.VISIBLE
                setSessionId(initParam.sessionId)
                setCallerMode(initParam.isCaller)
                setRecharge(initParam)
                this.callWaitingListener = this@AVRTCChatView.callWaitingListener
            }

            // The caller hears the connecting tone and the callee the ring; playSound defers
            // either if an earlier tone is still playing.
            if (initParam.isCaller) {
                // 播放我在呼叫
                playSound(CallStateManager.CallState.CONNECTING)
            } else {
                // 播放被叫方在提示我接受or拒绝
                playSound(CallStateManager.CallState.RING)
            }

        } else {
            audioCallWaitingView.run {
                visibility = View.VISIBLE
                setSessionId(initParam.sessionId)
                setCallerMode(initParam.isCaller)
                setRecharge(initParam)
                this.callWaitingListener = this@AVRTCChatView.callWaitingListener
            }

            if (initParam.isCaller) {
                // 播放我在呼叫
                playSound(CallStateManager.CallState.CONNECTING)
            } else {
                // 播放被叫方在提示我接受or拒绝
                playSound(CallStateManager.CallState.RING)
            }
        }
    }

    var rtcChatViewListener: ExitListener? = null

    /**
     * Set when an exit is asked for while the charge dialog is open, instead of calling the exit
     * listener.
     */
    internal var pendingDismiss: Boolean = false

    /**
     * 退出通话
     */
    fun exitChat() {
        // 如果dialog现在正在显示，需要等dialog关闭
        if (dialog?.isShowing == true) {
            // The exit listener is not called while the dialog shows.
            pendingDismiss = true
        } else {
            rtcChatViewListener?.exit()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clears the delayed sound replay and any queued gift-entry runnable so none run after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)

        chatPresenter.run {
            chatView = null
            // The presenter drops this view and puts its own callListener back on the controller
            // before the "activity" scene is detached, so later call events no longer reach this
            // view.
            controller?.setListener(callListener)
            controller?.detachSession("activity")
        }

        bigGiftPanel.release()

        // Clears both flags this view may have set, keep-screen-on from init and secure from
        // showVideoChatUI.
        currentActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SECURE)

        tipDialog?.dismiss()
        tipDialog = null
        dialog?.dismiss()
        dialog = null

        // Dropping nextSound and stopping CallStateManager leaves no tone playing after the screen
        // goes.
        nextSound = null
        CallStateManager.getInstance().stop()

    }

    companion object {

        const val DEFAULT_STATE = 0
    }

}
