/*
 * Hosts a call's two video surfaces, the user's own and the peer's, one in a large preview and one
 * in a small draggable preview, and keeps cover images, masks and a notice text in step with
 * camera state. Two view-model LiveData flags are watched with observeForever from construction
 * until onDestroy, and their handlers read selfLarge to decide which cover or notice to show.
 * Swapping the surfaces between the previews takes swapSurfaceViews plus toggleSelfLarge, which
 * callers run together. moveToFloatWindow moves the whole view into an overlay window through
 * BelmeZoFloatWindowHelper, and showFloatWindow puts it back into the parent saved then.
 */
package com.melvania.velrerex.biz.dratatec.views

import com.melvania.velrerex.biz.dating.bean.BelmeZoData
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.commonLib.ContextApplication
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dratatec.BelmeZoFloatWindowHelper
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import app.core.async.ScreenMetrics
import app.pay.recharge.dialog.ChatingViewDragListener
import app.pay.recharge.dialog.BelmeZoViewModel
import app.pay.recharge.dialog.VideoViewProvider
import belmezo.call.state.ActiveCallState

class ChatingView(context: Context, private val surfaceViewListener: VideoViewProvider) : BaseView(context), VideoViewProvider {
    var cachedWidth = 0
    var cachedHeight = 0
    /**
     * Own and peer surfaces, taken once from the provider at construction; getSelfView and
     * getOtherView ask the provider again on each call.
     */
    private var selfView: SurfaceView? = null
    private var otherView: SurfaceView?=null
    /**
     * Parent before moving to the floating window; showFloatWindow re-adds the view here.
     */
    private var savedParent: ViewParent? = null
    private var largeSizePreview: LinearLayout? = null
    var smallSizePreviewLayout: FrameLayout? = null
    private var smallSizePreview: LinearLayout? = null
    private var smallSizeCoverImg: View? = null
    private var notificationView: View? = null
    private var largeSizeCoverImg: View? = null
    /**
     * Deferred so the lookup runs after the layout is inflated; a missing id gives null, and the
     * !! at the use sites then throws.
     */
    private val smallMaskLazy = lazy { findViewById<View>(R.id.av_rtc_chat_small_preview_mask) }
    private val largePreviewFrameMaskLazy = lazy { findViewById<FrameLayout>(R.id.av_rtc_chat_large_preview_frame_mask) }
    private val smallMaskView get() = smallMaskLazy.value
    private val largePreviewFrameMask get() = largePreviewFrameMaskLazy.value
    private var initialized2 = false
    var previewRect: Rect? = null
    var lastState = initialState
    var pendingState = initialState
    /**
     * Codes accepted by updateNotificationText, with 0 (initialState) meaning the peer closed the
     * camera.
     */
    private val localCloseCameraState = 1
    private val audioToVideoState = 2
    val limit = 10
    /**
     * A true value runs onPeerVideoOff; otherwise the peer surface is shown again and the cover or
     * notice for the current layout is hidden.
     */
    private val peerVideoOnObserver = Observer<Boolean> { isPeerVideoOn ->
        if (isPeerVideoOn == true) {
            onPeerVideoOff()
        } else {
            otherView?.visibility = View.VISIBLE
            if (this.selfLarge) {
                notificationView!!.visibility = View.GONE
            } else {
                smallSizeCoverImg!!.visibility = View.GONE
            }
            largeSizeCoverImg?.visibility = View.GONE
        }
    }
    /**
     * On true, marks the own camera as off: a cover on the small preview while self is large, else
     * the local-camera notice.
     */
    private val localMediaStateObserver: Observer<Boolean> = Observer { isOn ->
        if (isOn == true) {
            if (this.selfLarge) {
                smallSizeCoverImg!!.visibility = View.VISIBLE
            } else {
                updateNotificationText(this.localCloseCameraState)
            }
        } else {
            selfView?.visibility = View.VISIBLE
            if (this.selfLarge) {
                smallSizeCoverImg?.visibility = View.GONE
            } else {
                notificationView?.visibility = View.GONE
            }
        }
    }
    /**
     * Null when there is no activity, so every view-model access below is null-safe and does
     * nothing then.
     */
    private val viewModelLazy = lazy {
        activity?.let {
            ViewModelProvider(it).get(BelmeZoViewModel::class.java)
        }
    }

    /**
     * True while the own surface is meant to be in the large preview; it only changes in
     * toggleSelfLarge.
     */
    private var selfLarge = true
    private val belmeZoViewModel get()=viewModelLazy.value
    override fun getSelfView(): SurfaceView? = surfaceViewListener.getSelfView()

    override fun getOtherView(): SurfaceView? = surfaceViewListener.getOtherView()

    init{
        selfView = surfaceViewListener.getSelfView()
        otherView = surfaceViewListener.getOtherView()
        // swapSurfaceViews and addIntoLargeSizePreview find surfaces by this tag, so any surface
        // placed in a preview needs it.
        selfView?.tag = "surfaceView"
        otherView?.tag = "surfaceView"
        if (activity != null) {
            // observeForever is not tied to a lifecycle, so onDestroy must remove both observers
            // or they keep this view alive.
            belmeZoViewModel?.toCameraOn?.observeForever(peerVideoOnObserver)
        }
        if (activity != null) {
            belmeZoViewModel?.cameraOn?.observeForever(localMediaStateObserver)
        }
    }
    override fun getLayout(): Int = R.layout.chating_view

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(event)

    fun getGetSurfaceViewListener(): VideoViewProvider=surfaceViewListener

    override fun initViews() {
        // Guarded so the child lookups and the drag listener are set up once even if initViews
        // runs again.
        if (!initialized2) {
            val view = findViewById<View>(R.id.avchat_surface_layout)!!
            smallSizePreviewLayout = view.findViewById(R.id.small_size_preview_layout)
            smallSizePreview = view.findViewById(R.id.small_size_preview)
            smallSizeCoverImg = view.findViewById(R.id.smallSizePreviewCoverImg)
            largeSizeCoverImg = view.findViewById(R.id.largeSizePreviewCoverImg)
            smallSizePreviewLayout?.setOnTouchListener(ChatingViewDragListener(this))
            smallSizePreviewLayout?.requestDisallowInterceptTouchEvent(true)
            largeSizePreview = view.findViewById(R.id.large_size_preview)
            notificationView = view.findViewById(R.id.notificationLayout)
            initialized2 = true
        }
    }

    /**
     * A View may have only one parent, so the surface is detached first; the large preview is then
     * emptied so it holds just this surface.
     */
    fun addIntoLargeSizePreview(view: SurfaceView?) {
        if (view != null && view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        largeSizePreview!!.removeAllViews()
        view?.tag = "surfaceView"
        largeSizePreview!!.addView(view)
        // When the peer camera flag is set or the view model is not ready, the peer-closed notice
        // is shown only during an ActiveCallState; setting toCameraOn also sends true to
        // peerVideoOnObserver.
        if ((belmeZoViewModel?.toCameraOn?.value ?: false) || !(belmeZoViewModel?.isReady() ?: false)
        ) {
            if (belmeZoViewModel?.matchState?.value is ActiveCallState) {
                updateNotificationText(initialState)
                belmeZoViewModel?.toCameraOn?.value = true
            } else {
                notificationView?.visibility = View.GONE
            }
        } else {
            notificationView?.visibility = View.GONE
        }
        // Kept under the small surface, which swapSurfaceViews gives setZOrderMediaOverlay(true).
        view?.setZOrderMediaOverlay(false)
    }

    // The dating data shown in this panel, null until bound.
    @JvmField
    var data: BelmeZoData? = null

    /**
     * Binds the session's data; when no surface is in the large preview yet, the one that belongs
     * there (own while selfLarge, else the peer's) is put in.
     */
    fun bindData(data: BelmeZoData?) {
        this.data = data
        if (largeSizePreview != null && largeSizePreview!!.childCount == 0) {
            addIntoLargeSizePreview(if (selfLarge) selfView else otherView)
        }
    }

    /** Takes the notice overlay off the video, e.g. while a bottom panel covers the call. */
    fun hideControls() {
        notificationView?.visibility = View.GONE
    }

    /**
     * Clears remoteViewBlocked so toggleSelfLarge no longer puts a mask back.
     */
    fun showRemoteView() {
        remoteViewBlocked = false
        smallMaskView!!.visibility = View.GONE
        largePreviewFrameMask!!.visibility = View.GONE
    }

    /**
     * Hides the peer surface; in place the cover or notice follows selfLarge, in the floating
     * window the large cover is used.
     */
    fun onPeerVideoOff() {
        otherView?.visibility = View.GONE
        // 16 is set while the view is shown in place, 17 while it sits in the floating window
        if (belmeZoViewModel?.retryLimit == 16) {
            largeSizeCoverImg?.visibility = View.GONE
            if (!selfLarge) {
                smallSizeCoverImg!!.visibility = View.VISIBLE
            } else {
                updateNotificationText(initialState)
            }
        } else {
            largeSizeCoverImg?.visibility = View.VISIBLE
        }
    }
    private  var remoteViewBlocked = false
    /**
     * Both masks are cleared first so that, after a layout change, only one stays: the small mask
     * when selfLarge is false, the large frame mask when true.
     */
    fun hideRemoteView() {
        remoteViewBlocked = true
        smallMaskView!!.visibility = View.GONE
        largePreviewFrameMask!!.visibility = View.GONE
        if (!this.selfLarge) {
            smallMaskView!!.visibility = View.VISIBLE
        } else {
            largePreviewFrameMask!!.visibility = View.VISIBLE
        }
    }

    /**
     * Flips selfLarge without moving surfaces, clears the notice and small cover, then reapplies
     * the peer flag, own-camera flag and mask for the new layout.
     */
    fun toggleSelfLarge() {
        this.selfLarge = !selfLarge
        notificationView!!.visibility = View.GONE
        smallSizeCoverImg!!.visibility = View.GONE
        if (belmeZoViewModel?.toCameraOn?.value == true) {
            onPeerVideoOff()
        }
        if (belmeZoViewModel?.cameraOn?.value == true) {
            if (!selfLarge) {
                updateNotificationText(this.localCloseCameraState)
            } else {
                smallSizeCoverImg!!.visibility = View.VISIBLE
            }
        }
        if (remoteViewBlocked) {
            hideRemoteView()
        }
    }

    /**
     * Each preview's tagged surface moves to the other; an empty preview gives null and that side
     * is skipped.
     */
    fun swapSurfaceViews() {
        val largePreviewSurfaceView = smallSizePreview!!.findViewWithTag<SurfaceView>("surfaceView")
        val smallSizePreviewSurfaceView = largeSizePreview!!.findViewWithTag<SurfaceView>("surfaceView")
        smallSizePreview?.removeView(largePreviewSurfaceView)
        largeSizePreview?.removeView(smallSizePreviewSurfaceView)
        if (largePreviewSurfaceView != null) {
            largeSizePreview?.addView(largePreviewSurfaceView)
            largePreviewSurfaceView.setZOrderMediaOverlay(false)
        }
        if (smallSizePreviewSurfaceView != null) {
            smallSizePreview!!.addView(smallSizePreviewSurfaceView)
            // Set as media overlay so the small surface draws above the large one; bringToFront
            // also raises its layout among siblings.
            smallSizePreviewSurfaceView.setZOrderMediaOverlay(true)
            smallSizePreviewLayout!!.bringToFront()
        }
    }

    /**
     * Any outside touch listener throws; dragging is handled by the listener set on the small
     * preview layout in initViews.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        throw IllegalAccessException("ChatingView dont support this method")
    }

    /**
     * Forces self into the large preview, hides the small preview and marks retryLimit 17 before
     * the window is added.
     */
    fun moveToFloatWindow() {
        smallSizePreviewLayout?.visibility = View.GONE
        belmeZoViewModel?.retryLimit = 17
        if (!selfLarge) {
            swapSurfaceViews()
            toggleSelfLarge()
        }
        savedParent = this.getParent()
        if (notificationView != null)
            // A visible notice is swapped for the large cover, which onPeerVideoOff also uses
            // while floating.
            if (notificationView!!.visibility == View.VISIBLE) {
                largeSizeCoverImg?.visibility = View.VISIBLE
                notificationView?.visibility = View.GONE
            }
        val params = WindowManager.LayoutParams()
        // Overlay type by API level: TYPE_APPLICATION_OVERLAY from O on, TYPE_PHONE on exactly
        // N_MR1, TYPE_SYSTEM_ALERT below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        params.format = PixelFormat.RGBA_8888
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.gravity = Gravity.START or Gravity.TOP
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Near the right edge: with screenWidth 1080 and dip2px(85F) giving 255, x is 825; y is 50
        // pixels.
        params.x = (ScreenMetrics.screenWidth - ScreenUtil.dip2px(85F)).toInt()
        params.y = 50
        BelmeZoFloatWindowHelper.layoutParams = params
        // The view must leave its old parent before surfaceViewContain can take it.
        if (getParent() != null) {
            (getParent() as ViewGroup).removeView(this)
        }
        if (getContext() is AppCompatActivity) {
            (getContext() as AppCompatActivity).getLifecycle().addObserver(BelmeZoFloatWindowHelper);
        }
        // Inflated with the application context and no root, so the float layout does not depend
        // on the activity.
        val floatLayout = LayoutInflater.from(ContextApplication.appContext).inflate(R.layout.avchat_float_belmezo_layout, null)
        BelmeZoFloatWindowHelper.floatLayout = floatLayout as FrameLayout
        val surfaceViewContain: FrameLayout? = floatLayout.findViewById(R.id.surfaceViewContain)
        // Index 0 puts this view under the float layout's other children.
        surfaceViewContain?.addView(this, 0)
        BelmeZoFloatWindowHelper.floatLayout?.setOnTouchListener(BelmeZoFloatWindowHelper)
        // If the window cannot be added, the view is put back in its saved parent and the method
        // returns before floatView is set, so the helper does not treat this view as floating.
        try {
            BelmeZoFloatWindowHelper.windowManager()?.addView(BelmeZoFloatWindowHelper.floatLayout, BelmeZoFloatWindowHelper.layoutParams)
        } catch (e: Exception) {
            surfaceViewContain?.removeView(this)
            (savedParent as? ViewGroup)?.addView(this, 0)
            smallSizePreviewLayout?.visibility = View.VISIBLE
            belmeZoViewModel?.retryLimit = 16
            return
        }
        BelmeZoFloatWindowHelper.notyfterLong = 0L
        BelmeZoFloatWindowHelper.floatView = this
    }

    /**
     * Undoes moveToFloatWindow: reshows the small preview, sets retryLimit 16, and turns a visible
     * large cover back into the peer-closed notice.
     */
    fun showFloatWindow() {
        smallSizePreviewLayout?.visibility = View.VISIBLE
        belmeZoViewModel?.retryLimit = 16
        if (largeSizeCoverImg?.visibility == View.VISIBLE) {
            largeSizeCoverImg?.visibility = View.GONE
            updateNotificationText(0)
        }
        // Throws when moveToFloatWindow has not stored a parent first.
        val parent = savedParent as ViewGroup
        if (BelmeZoFloatWindowHelper.floatLayout != null) {
            try {
                // Errors from removing a window that is not attached are ignored so the view is
                // still put back.
                BelmeZoFloatWindowHelper.windowManager()?.removeView(BelmeZoFloatWindowHelper.floatLayout)
            } catch (e: Exception) {
            }
        }
        // Prefers the view the helper recorded as floating, falling back to this one.
        val chatView = BelmeZoFloatWindowHelper.floatView ?: this
        if (chatView?.parent != null) {
            (chatView!!.parent as ViewGroup).removeView(chatView)
        }
        parent.addView(chatView, 0)
    }

    /**
     * Unmutes if muted, then moves self into the small preview, leaving selfLarge false.
     */
    fun restoreVideoState() {
        if (belmeZoViewModel?.isMuted?.value == true) {
            belmeZoViewModel?.toggleMute()
        }
        if (selfLarge) {
            swapSurfaceViews()
            toggleSelfLarge()
        }
    }

    /**
     * Removes the observeForever observers added in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        belmeZoViewModel?.toCameraOn?.removeObserver(peerVideoOnObserver)
        belmeZoViewModel?.cameraOn?.removeObserver(localMediaStateObserver)
    }

    override fun onResume() {
        // Throws if initViews has not yet found both previews.
        smallSizePreview!!
        largeSizePreview!!
    }

    /**
     * Only shows the notice, never hides it; does nothing before initViews, and an unknown code
     * returns without changing text or visibility.
     */
    fun updateNotificationText(state: Int) {
        notificationView ?: return
        val textView = notificationView?.findViewById<View>(R.id.txt_notificationLayout) as TextView?
        if (state == 0) {
            textView?.setText(R.string.avchat_peer_close_camera)
        } else {
            if (state == localCloseCameraState) {
                textView?.setText(R.string.avchat_local_close_camera)
            } else if (state == audioToVideoState) {
                textView?.setText(R.string.avchat_audio_to_video_wait)
            } else {
                return
            }
        }
        notificationView!!.visibility = View.VISIBLE
    }

    companion object {
        const val initialState = 0
    }

}
