/*
 * Hosts the button panel of a video call. It inflates a woman or man layout chosen from the
 * session state and routes all seven buttons through one debounced click listener. Their actions
 * go to a SessionPresenter built on this view, a GiftManager, a topic dialog or the
 * OpPanelListener. Setting sessionId hands the gift manager both the current activity and the
 * target uid. The presenter reports back through setStatus and setVideoEnabled. On detach the
 * panel closes its topic dialog, clears the presenter's view and removes the presenter's listener
 * from the controller.
 */
package com.melvania.velrerex.biz.trtc.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.avchat.gift.GiftManager
import app.call.listener.CallStateMarker
import app.avchat.gift.PropDialogLauncher
import app.call.listener.CallViewSink
import app.core.async.DebouncedClickListener
import app.filelog.LogService
import app.state.SessionState
import app.topic.select.TopicSelectDialog
import app.trtc.presenter.SessionPresenter
import app.ui.permission.PermissionSettings
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.trtc.view.ReportButtonView
import com.facebook.react.uimanager.ThemedReactContext

class VideoOpPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CallViewSink, CallStateMarker {
    /**
     * Built with this panel as its view; onDetachedFromWindow clears that link again.
     */
    val trtcHelper = SessionPresenter(this)

    private val opActions = GiftManager()

    /**
     * Lookups are lazy, so they must run only after init has inflated a layout; the !! throws if
     * that layout lacks the id.
     */
    private val reportView: ReportButtonView by lazy { findViewById<ReportButtonView>(R.id.av_chat_op_panel_report)!! }
    private val cameraView: View by lazy { findViewById<View>(R.id.av_chat_op_panel_camera)!! }
    private val cameraIconView: ImageView by lazy { findViewById<ImageView>(R.id.av_chat_op_panel_camera_icon)!! }
    private val cameraTextView: TextView by lazy { findViewById<TextView>(R.id.av_chat_op_panel_camera_text)!! }
    private val giftView:View by lazy { findViewById<View>(R.id.av_chat_op_panel_gift)!! }
    private val topicView:View by lazy { findViewById<View>(R.id.av_chat_op_panel_huati)!! }
    var opPanelListener: OpPanelListener? = null
    private var topicDialog: TopicSelectDialog? = null

    /**
     * Read by SmallerCallback and passed to setVideoMode when the call moves to the float window.
     */
    var openMask = false
    var sessionId:String = ""
        set(value) {
            field = value
            // The activity is looked up on every assignment; a context that is neither Activity
            // nor ThemedReactContext leaves it null and logs an error.
            opActions.activity = getCurrentActivity()
            opActions.touid = value
        }

    /**
     * Drives only the camera button's icon and label; changed through setVideoEnabled.
     */
    private var cameraEnabled:Boolean = true

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.av_chat_op_panel_switch_camera -> {
                    trtcHelper.controller.switchCamera()
                }
                R.id.av_chat_op_panel_camera -> {// 开关摄像头
                    // For women a toast is shown and the camera is left as it is; their layout
                    // also hides this button.
                    if (SessionState.getInstance().isWoman()){// 女生
                        ToastUtil.showToast("女生不能关闭摄像头")
                        return
                    }
                    // Toggles from the controller's current camera state, not from cameraEnabled.
                    if (trtcHelper.controller.isCameraOn()) {
                        trtcHelper.controller.stopLocalPreview()
                    } else {
                        trtcHelper.controller.startLocalPreview()
                    }
                }
                R.id.av_chat_op_panel_smaller -> {
                    // SmallerCallback runs only once the overlay permission succeeds, and then
                    // switches to float-window mode and finishes the activity.
                    PermissionSettings.requestOverlayPermission(SmallerCallback(this@VideoOpPanelView), context)
                }
                R.id.av_chat_op_panel_huati -> { // 话题
                    topicDialog = TopicSelectDialog(context, sessionId, false)
                    topicDialog!!.show()
                }
                R.id.av_chat_op_panel_beauty -> { // 美颜
                    // Sends action 5 with this panel and the clicked view; nothing happens while
                    // no listener is set.
                    opPanelListener?.onPanelAction(
                        this@VideoOpPanelView, v, 5
                    )
                }
                R.id.av_chat_op_panel_gift ->{// 礼物
                    opActions.fetchCoinBalance()
                }
                R.id.av_chat_op_panel_report ->{
                    reportView.takeScreenshotAndReport()
                }
            }
        }
    }

    init {
        // The layout is chosen once at construction; a later change in session state does not
        // re-inflate it.
        if (SessionState.getInstance().isWoman()){
            LayoutInflater.from(context).inflate(R.layout.view_av_chat_op_panel_video_girl, this,true)
        }else{
            LayoutInflater.from(context).inflate(R.layout.view_av_chat_op_panel_video_man, this,true)
        }

        // Listeners are attached after inflation, because the lazy views and findViewById need the
        // inflated children.
        reportView.setOnClickListener(clickListener)
        cameraView.setOnClickListener(clickListener)
        findViewById<View>(R.id.av_chat_op_panel_switch_camera)!!.setOnClickListener(clickListener)
        findViewById<View>(R.id.av_chat_op_panel_smaller)!!.setOnClickListener(clickListener)
        findViewById<View>(R.id.av_chat_op_panel_beauty)!!.setOnClickListener(clickListener)
        findViewById<View>(R.id.av_chat_op_panel_huati)!!.setOnClickListener(clickListener)
        findViewById<View>(R.id.av_chat_op_panel_gift)!!.setOnClickListener(clickListener)

        // Women see the gift button, and men see the topic and camera buttons instead.
        if (SessionState.getInstance().isWoman()){// 女生
            giftView.visibility = View.VISIBLE
            topicView.visibility = View.GONE
            cameraView.visibility = View.GONE
        }else{
            giftView.visibility = View.GONE
            topicView.visibility = View.VISIBLE
            cameraView.visibility = View.VISIBLE
        }
        // cameraEnabled is still true here, so the button starts with the open icon and label.
        updateCameraButton()

    }

    override fun setStatus(status: Int) {
        // The status is handed unchanged to the gift manager's coin balance update.
        opActions.updateCoinBalance(status)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        cameraEnabled = enabled
        updateCameraButton()
    }

    private fun updateCameraButton(){
        if (cameraEnabled){
            cameraIconView.setImageResource(R.drawable.trtc_chatmain_open_camera)
            cameraTextView.text = "开启"
        }else{
            cameraIconView.setImageResource(R.drawable.trtc_chatmain_close_camera)
            cameraTextView.text = "关闭"
        }
    }

    /**
     * Opens the sticker dialog, as the sticker button of the video view asks.
     */
    fun showPropDialog() {
        PropDialogLauncher().showPropDialog(false, this)
    }

    /**
     * Opens the topic picker for this call's partner, the same as the topic button.
     */
    fun showTopicView() {
        topicDialog = TopicSelectDialog(context, sessionId, false)
        topicDialog!!.show()
    }

    /**
     * Starts the gift flow (coin balance first), the same as the gift button.
     */
    fun showGiftView(view: View) {
        opActions.fetchCoinBalance()
    }

    interface OpPanelListener {
        fun onPanelAction(stateMarker:CallStateMarker, view: View, action:Int)
    }

    /**
     * Returns null and writes an error log when the context is neither an Activity nor ThemedReactContext.
     */
    fun getCurrentActivity(): Activity? {
        // A ThemedReactContext yields its current activity, which can itself be null.
        return context.run {
            when(this){
                is Activity -> this
                is ThemedReactContext -> currentActivity
                else -> {
                    LogService.instance.logError("getCurrentActivity is null")
                    null
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses the dialog only while it is showing, then drops the reference.
        topicDialog?.apply {
            if (isShowing){
                dismiss()
            }
        }
        topicDialog = null
        // detach from view and listen change
        trtcHelper.view = null
        // Takes the listener off the controller after the view link is cleared, so the controller
        // no longer keeps this panel.
        trtcHelper.controller.removeListener(trtcHelper.listener)
    }
}
