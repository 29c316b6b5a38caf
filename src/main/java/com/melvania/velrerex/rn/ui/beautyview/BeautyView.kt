/*
 * Hosts the local and remote video surfaces of a beauty screen on top of one shared push
 * controller. Construction marks the app busy, ties the view to the host activity's lifecycle,
 * locks matching, attaches an "activity" session and resets the controller. It then hides the root
 * and self view and hands the view to a setup task 500 ms later. Pause, resume and destroy are
 * passed on to the controller, and destroy also restores the normal scene and the system bar
 * style.
 */
package com.melvania.velrerex.rn.ui.beautyview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.filelog.LogService
import app.live.push.RtcCallController
import com.facebook.react.bridge.ReactContext
import com.gyf.immersionbar.ImmersionBar
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dratatec.views.BaseView
import app.beauty.ui.BeautyViewSetupTask
import app.core.async.Scene
import app.core.async.SessionHelper
import app.live.push.PushController
import app.pay.recharge.dialog.VideoViewProvider
import app.avchat.ui.AvChatManager

/**
 * 美颜界面
 * <p>
 * 使用方式：
 * 1、编写layout，实现自己页面的逻辑
 * 2、实现getLayout，返回上一步layout的id
 * 3、实现initViews，业务初始化设置，viewModle的observe等
 * 4、实现getSelfView、getOtherView：返回两个videoview
 */
class BeautyView(context: Context) : BaseView(context), VideoViewProvider {
  /**
   * Set during init from the shared controller; both video getters read it and return null while
   * it is unset.
   */
  @JvmField
  var rtcManager: PushController? = null

  init {
    // 只有 AppCompatActivity 才会被设置为所在页面
    val currentActivity = getCurrentActivity()
    if (currentActivity is AppCompatActivity) {
      activity = currentActivity
    }
    // The busy flag and busy scene set here are reverted in onDestroy.
    AvChatManager.getInstance().isBusy = true
    SessionHelper.updateScene(Scene.busy)
    "BeautyView onCreate $activity".log()
    // With a host that is not an AppCompatActivity, no lifecycle observer is registered here.
    activity?.lifecycle?.addObserver(this)

    val vrtcHelper: PushController? = getRTCHelper(context)
    vrtcHelper!!.tryLockMatch(500)

    // Returns the same instance as vrtcHelper, because getRTCHelper returns the stored controller
    // once one exists.
    rtcManager = getRTCHelper(context)
    rtcManager!!.attachSession("activity", true)

    rtcManager?.reset()

    // The view starts on an opaque black background.
    setBackgroundColor(Color.BLACK)
    // The root and the self view start hidden; the task posted below runs with this view on the
    // main thread after 500 ms.
    findViewById<ViewGroup>(R.id.beautyview_root)!!.visibility = View.GONE
    val selfView = getSelfView()
    if (selfView != null) {
      selfView.visibility = View.GONE
    }
    Handler(Looper.getMainLooper()).postDelayed(
        BeautyViewSetupTask(this),
        500
    )

    // The close button starts without a listener until clickCloseListener is assigned.
    findViewById<View>(R.id.img_beauty_close)!!.setOnClickListener(null)
  }

  override fun getLayout(): Int {
    return R.layout.belmezo_beauty_view
  }

  override fun initViews() {

  }

  override fun getOtherView(): SurfaceView? {
    return rtcManager?.getRemoteView()?.surfaceView
  }

  override fun getSelfView(): SurfaceView? {
    return rtcManager?.getLocalView()?.surfaceView
  }

  override fun onPause() {
    super.onPause()
    rtcManager?.pause()
  }

  override fun onResume() {
    super.onResume()
    rtcManager?.openCamera(true)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the "activity" session key that init attached.
    getRTCHelper(context)!!.detachSession("activity")
    // The two try blocks are separate, so a failure while restoring the busy state does not skip
    // the status bar styling.
    try {
      AvChatManager.getInstance().isBusy = false
      SessionHelper.updateScene(Scene.normal)
      activity?.lifecycle?.removeObserver(this)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    try {
      activity?.run {
        ImmersionBar.with(this)
          .keyboardEnable(false)
          .transparentStatusBar()
          .navigationBarColor(R.color.main_title_bg)
          .statusBarDarkFont(true, 0.2f)
          .init()
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The getter always returns null; setting the property forwards the listener to the close
   * button.
   */
  var clickCloseListener: View.OnClickListener?
    get() = null
    set(value) {
      findViewById<View>(R.id.img_beauty_close)!!.setOnClickListener(value)
    }

  /**
   * The hosting activity: the context itself, or the current activity of a React Native context.
   */
  fun getCurrentActivity(): Activity? {
    val context = context
    if (context is Activity) {
      return context
    }
    // Any other context type yields null.
    return if (context is ReactContext) context.getCurrentActivity() else null
  }

  companion object {
    @JvmField
    val DEFAULT_FLAG2 = 0
  }

}

/**
 * The shared push controller, created on first use for this context.
 */
private fun getRTCHelper(context: Context): PushController? {
  // The first call creates an RtcCallController and stores it in PushController.controller; later
  // calls return that instance whatever context is passed.
  return PushController.controller ?: RtcCallController(context).also { PushController.controller = it }
}

/**
 * Sends the string to the log service at warning level.
 */
private fun String.log() {
  LogService.instance.logWarning(this)
}
