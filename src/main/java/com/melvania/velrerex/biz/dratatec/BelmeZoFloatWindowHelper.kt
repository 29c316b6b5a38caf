/*
 * A singleton holding process-wide references to the floating call window. Whoever opens the
 * window sets layoutParams, floatLayout and floatView; dragging needs this object set as the
 * layout's touch listener, and cleanup needs it registered on the call activity's lifecycle.
 * onTouch does nothing until layoutParams is set. On ON_DESTROY the window is removed and both
 * view references are cleared.
 */
package com.melvania.velrerex.biz.dratatec

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.commonLib.ContextApplication
import com.melvania.velrerex.biz.dratatec.views.ChatingView
import com.netease.nim.uikit.common.util.sys.ScreenUtil

/**
 * Holds the small dating-call window while the call view floats over other screens: the window
 * layout and its parameters, the call view inside it. Dragging moves the window; when the call
 * activity is destroyed the window is taken down and the references dropped.
 */
@SuppressLint("StaticFieldLeak")
object BelmeZoFloatWindowHelper : View.OnTouchListener, LifecycleObserver {

    var layoutParams: WindowManager.LayoutParams? = null
    var floatLayout: FrameLayout? = null
    var floatView: ChatingView? = null
    /** Time of the last notice shown about the floating call; reset when the window opens. */
    var notyfterLong = 0L

    /**
     * Where the finger landed inside the window at ACTION_DOWN. Subtracting it keeps the window
     * from jumping under the finger. Example: a touch at (20,30) inside the view, raw (300,500)
     * and a 60 px status bar give x = 280 and y = 500 − 60 − 30 = 410.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    fun windowManager(): WindowManager? {
        return ContextApplication.appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no params the event is not consumed, so the view handles it as usual.
        val params = layoutParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = event.x
                touchOffsetY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw Y is taken below the status bar, the window's own coordinate space.
                params.x = (event.rawX - touchOffsetX).toInt()
                params.y = (event.rawY - ScreenUtil.getStatusBarHeight(ContextApplication.appContext) - touchOffsetY).toInt()
                val layout = floatLayout
                if (layout != null) {
                    try {
                        windowManager()?.updateViewLayout(layout, params)
                    } catch (e: Exception) {
                        // The window was already removed.
                    }
                }
            }
        }
        // Once params exist, every event is consumed, including ACTION_UP, so the view's own touch
        // handling does not run.
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroyed() {
        // A local val copy allows the smart cast, since the property is a mutable var.
        val layout = floatLayout
        if (layout != null) {
            try {
                windowManager()?.removeView(layout)
            } catch (e: Exception) {
                // Not attached.
            }
        }
        // layoutParams is not cleared, so onTouch still finds params afterwards; with floatLayout
        // null it only records offsets and coordinates.
        floatLayout = null
        floatView = null
    }
}
