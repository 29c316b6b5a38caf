/*
 * Shows a draggable overlay window for the call the controller currently holds, and turns a tap on
 * it into a relaunch of the call screen. showFloatWindow builds the window and stores its layout
 * params, view and session snapshot in fields, then registers callingCallback. dismissFloatWindow
 * removes the view, clears the snapshot, removes the listener and releases the "fw" scene. The
 * callback calls dismissFloatWindow when the call closes or reports one of four error codes.
 * onTouch moves the window through the stored layout params, and a tap fills the launch parameters
 * from localSessionInfo rather than from the controller.
 */
package trtc.calling.floatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.call.error.RtcCallController
import app.call.error.RtcCallingListener
import app.callinfo.CallInitParam
import app.callinfo.RtcCallingSessionInfo
import app.core.async.ScreenMetrics
import app.res.ids.ActivityStack
import app.util.ToastUtil
import com.commonLib.ContextApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity
import com.melvania.velrerex.biz.trtc.view.audio.AudioFwView
import com.melvania.velrerex.biz.trtc.view.video.VideoFwView
import com.netease.nim.uikit.common.util.sys.ScreenUtil

class FloatWindowTouchListener(
        /**
         * 通话控制
         */
        private val rtcCallingImpl: RtcCallController) : View.OnTouchListener {
    /**
     * Last touch position in screen coordinates, with the status bar height taken off Y; it is
     * updated on down and move, and compared with the down position on release to tell a tap from
     * a drag.
     */
    var rawX = 0f
    var rawY = 0f
    var downRawX = 0f
    var downRawY = 0f
    /**
     * Touch point inside the window at ACTION_DOWN; subtracting it while moving keeps the same
     * spot of the window under the finger, so the window's corner does not jump to the finger.
     */
    var touchOffsetX = 0f
    var touchOffsetY = 0f
    /**
     * Set by showFloatWindow and left set by dismissFloatWindow; onTouch moves the window by
     * writing x and y here and handing it back to updateViewLayout.
     */
    var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Looked up once from the application context when the listener is built, and used both to add
     * and to remove the window.
     */
    private val windowManager: WindowManager = ContextApplication.appContext.getSystemService(Activity.WINDOW_SERVICE) as WindowManager

    /**
     * 上次点击时间
     */
    private var lastClickTime: Long = 0
    /**
     * The FrameLayout added to the window manager; its child at index 0 is the VideoFwView or
     * AudioFwView, which onUserStatus finds by that index.
     */
    var floatView: FrameLayout? = null

    /**
     * 本地session信息
     */
    var localSessionInfo: RtcCallingSessionInfo? = null

    /**
     * 通话状态回调：通话结束或出错时关闭悬浮窗
     */
    private val callingCallback: RtcCallingListener = object : RtcCallingListener() {
        // The call is closed (the controller's end of a call), the same as the listed error codes.
        override fun onCallClosed(mute: Boolean) {
            dismissFloatWindow()
        }

        override fun onError(errorCode: Int, source: String, vararg args: Any?) {
            // Only these four codes close the window; any other error code leaves it shown.
            when (errorCode) {
                -1009 -> dismissFloatWindow()
                -1008 -> dismissFloatWindow()
                -1004 -> dismissFloatWindow()
                -1003 -> dismissFloatWindow()
            }
        }

        override fun onEvent(event: Int, vararg args: Any?) {
            // Events 6 and 10 expect a String in args[0]; any event number not listed is ignored.
            when (event) {
                6 -> {
                    ToastUtil.showToast(args[0] as String)
                }

                7 -> {
                    ToastUtil.showToast(R.string.fail_to_net)
                }

                8 -> {
                    ToastUtil.showToast("通话连接断开，正在尝试重连...")
                }

                9 -> {
                    ToastUtil.showToast("通话连接已恢复")
                }

                10 -> {
                    ToastUtil.showToast(args[0] as String)
                }
            }
        }

        override fun onUserStatus(account: String, connect: Boolean) {
            // Only a video window reacts, by passing connect to showCover; an audio window, or no
            // window at all, does nothing.
            val childView: View? = floatView?.getChildAt(0)
            val videoView: VideoFwView? = if (childView is VideoFwView) childView else null
            if (videoView != null) {
                videoView.showCover(connect)
            }
        }
    }

    /**
     * 显示悬浮窗: the running call's window (the peer's video, or the audio call's time) over every
     * screen, top right; the "fw" scene keeps the call while the call screen is gone.
     */
    fun showFloatWindow() {
        // With no current session nothing is set up: no window, no listener and no scene.
        val session = rtcCallingImpl.getSessionInfo() ?: return
        rtcCallingImpl.attachSession(CallInitParam(), "fw")
        // callType 4 picks the video layout and any other value picks the audio one; a tap uses
        // the same test to set isVideo.
        val isVideo = session.callType == 4
        val params = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        params.format = PixelFormat.RGBA_8888
        // Not focusable, so key input keeps going to the window beneath, while touches on the
        // overlay still reach onTouch.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.START or Gravity.TOP
        params.width = if (isVideo) 200 else 230
        params.height = if (isVideo) 300 else 230
        // With START|TOP gravity, x and y are offsets from the top-left corner. Example: on a
        // screen 1080 wide, the 200-wide video window starts at x = 1080 - 200 - 5 = 875, which
        // leaves a 5 px gap at the right edge.
        params.x = ScreenMetrics.screenWidth - params.width - 5
        params.y = 50
        layoutParams = params
        val context = ContextApplication.appContext
        val window = FrameLayout(context)
        window.addView(if (isVideo) VideoFwView(context) else AudioFwView(context))
        window.setOnTouchListener(this)
        windowManager.addView(window, params)
        floatView = window
        localSessionInfo = session
        // Registered last, after floatView is set, so onUserStatus can find the view;
        // dismissFloatWindow removes this same instance.
        rtcCallingImpl.addListener(callingCallback)
    }

    /**
     * 消除悬浮窗
     */
    fun dismissFloatWindow() {
        // Window removal runs only while floatView is set; the listener and scene cleanup below
        // run on every call.
        if (floatView != null) {
            try {
                // removeView throws IllegalArgumentException when the view is not attached to this
                // window manager; catching it lets the rest of the cleanup still run.
                windowManager.removeView(floatView)
            } catch (e: Exception) {
                // 移除失败时忽略
            }
            floatView = null
        }
        // Cleared even when no window existed, so a tap reaching a leftover view closes it instead
        // of reopening the call.
        localSessionInfo = null
        rtcCallingImpl.removeListener(callingCallback)
        rtcCallingImpl.releaseCallScene("fw")
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // The offsets are in view coordinates and the raw values in screen coordinates;
                // the drag position is the raw position minus the offset.
                touchOffsetX = event.x
                touchOffsetY = event.y
                downRawX = event.rawX
                downRawY = event.rawY - ScreenUtil.getStatusBarHeight(ContextApplication.appContext)
                rawX = downRawX
                rawY = downRawY
            }

            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY - ScreenUtil.getStatusBarHeight(ContextApplication.appContext)
                // Example: the finger is at raw (500, 800), the status bar is 60 high, and the
                // window was touched at (40, 30). The window moves to x = 500 - 40 = 460 and y =
                // 800 - 60 - 30 = 710.
                layoutParams!!.x = (rawX - touchOffsetX).toInt()
                layoutParams!!.y = (rawY - touchOffsetY).toInt()
                if (floatView != null) windowManager.updateViewLayout(floatView, layoutParams)
            }

            MotionEvent.ACTION_UP -> {
                // A tap is a release less than 5 px from the down point on both axes; rawX and
                // rawY hold the last down or move position, not the up event's own coordinates.
                val delX = Math.abs(downRawX - rawX)
                val delY = Math.abs(downRawY - rawY)
                if (delX < 5 && delY < 5) {
                    val localSession: RtcCallingSessionInfo? = localSessionInfo
                    // With no session snapshot, a tap closes the window instead of reopening the
                    // call.
                    if (localSession == null) {
                        dismissFloatWindow()
                    } else {
                        // Taps within 3000 ms of the last accepted tap are ignored, so a quick
                        // double tap opens the call screen only once.
                        if (System.currentTimeMillis() - lastClickTime > 3000) {
                            lastClickTime = System.currentTimeMillis()

                            //点击恢复
                            var ctx: Context? = ActivityStack.getInstance().top()
                            // Falls back to the view's own context, the application context the
                            // window was built with, when the top entry of ActivityStack is
                            // missing or is not an Activity.
                            if (ctx == null) ctx = view.context
                            if (ctx !is Activity) ctx = view.context
                            val intent = Intent(ctx, AVRTCCallActivity::class.java)
                            // The launch parameters are rebuilt from the snapshot taken in
                            // showFloatWindow, with callType "fw"; nullable strings become "" and
                            // several values go into differently named slots, such as sdkAppId
                            // into rtcRole and role into balance.
                            val callInitParam = CallInitParam()
                            callInitParam.sessionId = localSession.sessionId
                            callInitParam.isVideo = localSession.callType == 4
                            callInitParam.isCaller = localSession.isCaller
                            callInitParam.callType = "fw"
                            callInitParam.roomId = localSession.roomId
                            callInitParam.rtcRole = localSession.sdkAppId
                            callInitParam.headerText = localSession.userSig ?: ""
                            callInitParam.subText = localSession.privateMapKey ?: ""
                            callInitParam.balance = localSession.role
                            callInitParam.extraText = localSession.streamId ?: ""
                            callInitParam.hangupMsg = localSession.hangupMsg
                            callInitParam.priceTxt = localSession.priceTxt
                            callInitParam.price = localSession.price
                            callInitParam.income = localSession.income
                            callInitParam.myCoin = localSession.myCoin
                            intent.putExtra("initParam", callInitParam)
                            // Android needs FLAG_ACTIVITY_NEW_TASK when the starting context is
                            // not an Activity, as with the application context.
                            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx!!.startActivity(intent)
                        }
                    }
                }
            }
        }
        return false
    }
}
