/*
 * Presents the incoming-call waiting page and reacts to RtcCalling events for it. Construction
 * registers one listener with the RtcCalling instance. Error, end, timeout and connect events
 * close the page, some with a toast or a recharge screen, and a ready preview starts
 * AVRTCCallActivity with the init params. onDestroy must be called to unregister the listener and
 * release the "dialog" call, either at once or five seconds later if the call had connected.
 * playSound serializes ringtones, so a new one waits until the current one's duration has elapsed.
 */
package app.call.waiting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.res.ids.ActivityStack
import app.avchat.ui.CallStateManager
import app.avchat.ui.CallStateManager.CallState as Sound
import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import app.callinfo.CallInitParam
import app.filelog.LogService
import app.core.async.Analytics
import app.ui.dialog.CreditAddictDialog
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity
import com.tencent.rtmp.ui.TXCloudVideoView
import java.lang.ref.WeakReference

/**
 * 等待中页面
 */
class WaitingPagePresenter(private val context: Context, private val initParam: CallInitParam, private var waitingPage: WaitingPage?) {

    // toast 变量
    private var toast: Toast? = null
    private var waitingClosed = false
    /**
     * 播放结束时间
     */
    private var playUntil: Long = 0
    /**
     * 要播放的铃声
     */
    private var pendingSound: Sound? = null
    /**
     * 接通
     */
    private var connected = false

    init {
        LogService.d("[WaitingPagePresenter] waitingPage: $waitingPage")
    }

    /**
     * 关闭等待页面展示
     */
    public fun closeWaitingPage() {
        waitingClosed = false
        LogService.d("[WaitingPagePresenter] closeWaitingPage waitingPage:$waitingPage run close()")
        // The page is cast to BaseActivity.WaitingView, so any WaitingPage passed in must also be
        // that type or this throws ClassCastException.
        if (waitingPage != null) {
            (waitingPage as BaseActivity.WaitingView).close()
        }
    }

    /**
     * 页面销毁
     */
    public fun onDestroy() {
        LogService.d("[WaitingPagePresenter] onDestroy")

        // Clearing the page makes any later closeWaitingPage or reject calls from pending
        // callbacks skip the close.
        waitingPage = null
        // 释放RTCCalling回调
        RtcCalling.RtcCallingFactory.getInstance(context).removeListener(callback)
        // Dropping the queued sound makes a pending PendingSoundRunnable find nothing to play.
        pendingSound = null
        CallStateManager.getInstance().reset()

        toast?.cancel()
        if (connected) {
            // Once connected, release is delayed five seconds. The runnable holds the presenter
            // weakly, so if the presenter is collected first the release is skipped.
            mainHandler.postDelayed(DismissAfterConnectRunnable(this), 5000L)
        } else {
            RtcCalling.RtcCallingFactory.getInstance(context).release("dialog")
        }
    }

    /**
     * 接通后延迟释放
     */
    private class DismissAfterConnectRunnable(wpp: WaitingPagePresenter) : Runnable {
        /**
         * Weak so the queued Handler message does not keep the presenter alive.
         */
        var rwpp: WeakReference<WaitingPagePresenter>? = null

        init {
            rwpp = WeakReference(wpp)
        }

        override fun run() {
            val wpp = rwpp!!.get()
            if (wpp != null) {
                LogService.d("[WaitingPagePresenter] onDestroy mainHandler.postDelayed")
                RtcCalling.RtcCallingFactory.getInstance(wpp.context).release("dialog")
            }
        }
    }

    /**
     * 接听：the permissions were granted, so the incoming call is answered; the waiting page stays
     * until the call screen takes over (onPreviewReady closes it).
     */
    public fun accept() {
        LogService.d("[WaitingPagePresenter] accept")
        RtcCalling.RtcCallingFactory.getInstance(context).accept()
    }

    /**
     * 取消等待
     */
    public fun reject() {
        LogService.d("[WaitingPagePresenter] reject")
        RtcCalling.RtcCallingFactory.getInstance(context).reject()
        if (waitingPage != null) {
            (waitingPage as BaseActivity.WaitingView).close()
        }

    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val callback: RtcCallingListener = object : RtcCallingListener() {
        override fun onError(code: Int, msg: String, vararg params: Any?) {
            // Codes not listed are ignored. For -1003 the partner account arrives as the first
            // param, and a non-String value there would throw.
            when (code) {
                -1009 -> closeWaitingPage()
                -1008 -> {
                    ToastUtil.showToastRes(R.string.network_is_not_available)
                    closeWaitingPage()
                }
                -1006 -> {
                    showToast("接听失败")
                    closeWaitingPage()
                }
                -1004 -> closeWaitingPage()
                -1003 -> {
                    closeWaitingPage()
                    val partnerAccount = params.get(0) as String
                    openRechargeDialog(partnerAccount)
                }
            }
        }

        // Events 6, 10 and 11 carry the toast text as their first param; 7 uses a fixed
        // network-failure string.
        override fun onEvent(code: Int, vararg params: Any?) {
            when (code) {
                6 -> {
                    val text = params.get(0) as String
                    showToast(text)
                }
                10 -> {
                    val text = params.get(0) as String
                    showToast(text)
                }
                7 -> {
                    showToast(context.getString(R.string.fail_to_net))
                }
                // 在栈顶页面弹出提示弹窗
                12 -> {
                    // Event 12 expects an Int seconds value and then the message text, in that
                    // order.
                    val secs = params.get(0) as Int
                    val text = params.get(1) as String
                    val activity = ActivityStack.getInstance().top()
                    if (activity != null) {
                        CreditAddictDialog(activity, secs, text).show()
                    }
                }
                11 -> {
                    val text = params.get(0) as String
                    showToast(text)
                }
            }
        }

        override fun onPreviewReady(myPreview: TXCloudVideoView, sessionPreview: TXCloudVideoView) {
            LogService.d("[WaitingPagePresenter] onConnected AVRTCCallActivity start....")
            // Marking connected here is what makes onDestroy defer the release.
            connected = true
            val avrtcCallIntent = Intent(context, AVRTCCallActivity::class.java)
            initParam.callType = "dialog"
            avrtcCallIntent.putExtra("initParam", initParam)
            if (context !is Activity) {
                // 非 Activity 的 context 启动页面需要 Intent.FLAG_ACTIVITY_NEW_TASK
                avrtcCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(avrtcCallIntent)
            closeWaitingPage()
        }

        override fun onCallEnded() {
            LogService.d("[WaitingPagePresenter] onCallingCancel2B")
            closeWaitingPage()
        }

        override fun onCallClosed(isCallStart: Boolean) {
            closeWaitingPage()
        }

        override fun onCallTimeout() {
            closeWaitingPage()
        }

        override fun onCallConnected() {
            closeWaitingPage()
        }
    }

    /**
     * This init runs after the callback property is initialized because Kotlin runs initializers
     * in declaration order; placing it above callback would register null.
     */
    init {
        RtcCalling.RtcCallingFactory.getInstance(context).addListener(callback)
    }

    private fun showToast(text: String) {
        ToastUtil.showToast(text)
    }

    // 打开充值提醒弹窗
    private fun openRechargeDialog(partnerAccount: String) {
        val intent = CCMRechargeDialogActivity.createIntentFromUidString(context, "1v1", partnerAccount)
        context.startActivity(intent)
        Analytics.getInstance().trackAlert("1v1", "audio_or_video_chatting_coin_shortage")
    }

    fun playSound(sound: Sound) {
        // Example: a 3000 ms ringtone started at t=0 sets playUntil to 3000. A call at t=1000 gets
        // wait 2000, posts one runnable for 2000 ms and stores the sound. Another call before then
        // only replaces the stored sound, so only the latest one plays.
        val wait = playUntil - System.currentTimeMillis()
        if (wait > 0L) {
            // 正在播铃声，稍后播放
            if (pendingSound == null) {
                mainHandler.postDelayed(PendingSoundRunnable(this), wait)
            }
            pendingSound = sound
            return
        }
        // play returns the sound's duration in ms, which sets the window in which later sounds are
        // queued.
        val duration = CallStateManager.getInstance().play(sound)
        LogService.d("play " + sound + " duration: " + duration)
        playUntil = System.currentTimeMillis() + duration
    }

    /**
     * 播放响铃任务
     */
    private class PendingSoundRunnable(wpp: WaitingPagePresenter) : Runnable {
        var rwpp: WeakReference<WaitingPagePresenter>? = null

        init {
            rwpp = WeakReference(wpp)
        }

        public override fun run() {
            // The stored sound is taken and cleared before playing, so playSound sees no pending
            // sound and plays it directly once the wait has passed.
            val wpp = rwpp!!.get()
            var pendingSound: Sound? = null
            if (wpp != null) {
                pendingSound = wpp.pendingSound
                wpp.pendingSound = null
            }
            if (pendingSound != null) {
                wpp!!.playSound(pendingSound)
            }
        }
    }
}
