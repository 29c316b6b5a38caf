/*
 * Shows a full-screen call screen. It reads a CallInitParam from the launching intent, hands it to
 * the chat view, and finishes if the extra is missing or when the view reports exit. While it is
 * alive it listens on a local broadcast for black-screen changes, masking the remote video when
 * isBlack is true and showing it otherwise. On creation it also applies the last state held by
 * BlackScreenManager. onCreate registers the receiver and onDestroy unregisters it, and each step
 * also adjusts BlackScreenManager's retain count.
 */
package com.melvania.velrerex.biz.trtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.async.Scene
import app.call.error.BlackScreenManager
import app.call.error.FullscreenUiListener
import app.callinfo.CallInitParam
import app.call.listener.ExitListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melvania.velrerex.MainApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.trtc.view.AVRTCChatView

class AVRTCCallActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Looked up lazily because the views exist only after setContentView in onCreate; the !!
     * throws if the layout lacks the id.
     */
    private val rtcCallViewLazy = lazy { findViewById<AVRTCChatView>(R.id.av_rtc_call_view)!! }
    private val flagViewLazy = lazy {findViewById<TextView>(R.id.av_rtc_call_flag)!!}

    val rtcCallView: AVRTCChatView
        get() = rtcCallViewLazy.value

    override fun getScene() = Scene.call

    override fun initImmbar() {
        ImmersionBar.with(this).transparentBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()

    }

    /**
     * Every call goes through videoChatView's null-safe access, so a broadcast that arrives before
     * that view exists changes nothing.
     */
    private val blackScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val isBlack = intent.getBooleanExtra("isBlack", false)
                "blackScreenReceiver isBlack:" + isBlack
                val data = rtcCallView
                if (isBlack) {
                    data.videoChatView?.openMask = true
                    data.videoChatView?.hideRemoteMask()
                } else {
                    data.videoChatView?.openMask = false
                    data.videoChatView?.showRemoteView()
                }
            }
        }
    }

    /**
     * true registers for the blackscreen action on the application-wide LocalBroadcastManager and
     * false unregisters; the retain count is adjusted first in both cases.
     */
    fun setBlackScreenReceiverRegistered(isOn: Boolean) {
        BlackScreenManager.adjustRetainCount(isOn)

        if (!isOn) {
            LocalBroadcastManager.getInstance(MainApplication.appContext)
                .unregisterReceiver(blackScreenReceiver)
            "AVRTCCallActivity unregisterReceiver:" + blackScreenReceiver
        } else {
            val intentFilter = IntentFilter("com.melvania.velrerex.blackscreen_0410")
            LocalBroadcastManager.getInstance(MainApplication.appContext)
                .registerReceiver(blackScreenReceiver, intentFilter)
            "AVRTCCallActivity registerReceiver:" + blackScreenReceiver
        }
    }

    override fun showCard(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_av_rtc_call)
        flagViewLazy.value.visibility = View.GONE

        // A missing extra yields null and closes the screen before any listener or receiver is set
        // up.
        val initParam = intent.getSerializableExtra("initParam") as CallInitParam?
        if (initParam == null) {
            finish()
            return
        }

        // The view calls exit() to end the call, which closes this screen.
        rtcCallView.rtcChatViewListener = object : ExitListener {
            override fun exit() {
                finish()
            }
        }

        rtcCallView.init(initParam)

        window.decorView.setOnSystemUiVisibilityChangeListener(FullscreenUiListener(this))
        setBlackScreenReceiverRegistered(true)

        // Covers a black-screen state set before this receiver was registered, since the receiver
        // only sees later broadcasts.
        val lastScreenBlackState = BlackScreenManager.blackScreenOn
        "AVRTCCallActivity onCreate, lastScreenBlackState: " + lastScreenBlackState
        if (lastScreenBlackState) {
            val data = rtcCallView
            data.videoChatView?.openMask = true
            data.videoChatView?.hideRemoteMask()
        }
    }

    override fun onDestroy() {
        // Unregisters before the base class teardown runs.
        setBlackScreenReceiverRegistered(false)
        super.onDestroy()
    }

    /**
     * Empty and without a call to super, so the back key does not close the call screen.
     */
    override fun onBackPressed() {

    }
}
