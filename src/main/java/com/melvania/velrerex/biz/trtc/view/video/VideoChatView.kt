/*
 * Builds the video call screen, with a large preview frame and a small draggable frame, and moves
 * the local and remote SurfaceViews between them. switchSmallAndLarge sets isSelfLarge and calls
 * updatePreview. updatePreview reads isSelfLarge, isCameraOn and isRemoteVideoShown, then attaches
 * surfaces through setLargePreview and setSmallPreview, or shows a blurred-avatar cover with a
 * no-video message. A warning tips box holds a porn warning, set up at init, and energy tips that
 * come through the CountdownListener callbacks; the box hides once both kinds are cleared.
 * Swapping does nothing until callers assign both surfaces, and on detach the timer, the presenter
 * and the prop launcher are released.
 */
package com.melvania.velrerex.biz.trtc.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.listener.CallStateMarker
import app.filelog.LogService
import app.callinfo.CallInitParam
import app.trtc.presenter.CountdownListener
import app.trtc.presenter.VideoChatPresenter
import app.trtc.presenter.WarningTipsPresenter
import app.call.util.avatarUrl
import app.chat.p2p.DraggableTouchListener
import app.avchat.gift.PropDialogLauncher
import app.core.async.DebouncedClickListener
import app.state.SessionState
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.facebook.react.bridge.ReactContext
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.UserTipsResponse
import com.melvania.velrerex.biz.p2p.av.widgets.NoVideoNotificationView
import com.melvania.velrerex.biz.trtc.view.HangupView
import com.melvania.velrerex.biz.trtc.view.WarningTipsView
import app.util.ToastUtil
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 视频通话的View
 */
class VideoChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), CallStateMarker, CountdownListener {
    /**
     * Holds the SurfaceView currently shown large; setLargePreview clears it before adding, so it
     * keeps at most the one surface it adds.
     */
    private val largePreviewFrame by lazy { findViewById<FrameLayout>(R.id.av_rtc_chat_large_preview_frame)!! }
    /**
     * Blurred avatar image loaded by setAvatar and shown together with the no-video info.
     */
    private val cover by lazy { findViewById<ImageView>(R.id.av_rtc_chat_cover)!! }
    private val coverAlphaView by lazy { findViewById<View>(R.id.av_rtc_chat_cover_alpha)!! }
    private val noVideoInfoView by lazy { findViewById<NoVideoNotificationView>(R.id.av_rtc_chat_notification)!! }
    /**
     * Draggable container of the small frame; a tap on it swaps which side is large.
     */
    private val smallLayout by lazy { findViewById<FrameLayout>(R.id.av_rtc_chat_small_preview_layout)!! }
    private val smallFrame by lazy { findViewById<FrameLayout>(R.id.av_rtc_chat_small_preview_frame)!! }
    private val smallCoverView by lazy { findViewById<View>(R.id.av_rtc_chat_small_preview_cover)!! }
    private val smallMaskView by lazy { findViewById<View>(R.id.av_rtc_chat_small_preview_mask)!! }
    /**
     * Mask over the large frame; hideRemoteMask and showRemoteView toggle it together with
     * smallMaskView.
     */
    private val largePreviewFrameMask by lazy { findViewById<FrameLayout>(R.id.av_rtc_chat_large_preview_frame_mask)!! }
    private val warningTipsView by lazy { findViewById<WarningTipsView>(R.id.av_rtc_chat_warning_tips)!! }
    private val opPanelView by lazy { findViewById<VideoOpPanelView>(R.id.av_rtc_chat_op_panel)!! }
    // 挂断按钮
    private val hangupView by lazy { findViewById<HangupView>(R.id.av_rtc_chat_hangup)!! }
    // 礼物按钮
    private val giftView by lazy { findViewById<View>(R.id.av_rtc_chat_gift)!! }

    // 礼物按钮是否需要显示红点
    private val giftRedView by lazy { findViewById<View>(R.id.av_rtc_chat_gift_red)!! }

    // 话题按钮
    private val topicView by lazy { findViewById<View>(R.id.av_rtc_chat_topic)!! }

    //贴纸按钮
    private val stickerView by lazy { findViewById<View>(R.id.ll_sticker)!! }
    // 是否开启马赛克
    var openMask = false
        set(value) {
            // Forwards the flag to the op panel; switchSmallAndLarge also reads it to decide
            // whether to re-place the masks after a swap.
            field = value
            opPanelView.openMask = value
        }
    /**
     * Receives this view as its listener and is destroyed in onDetachedFromWindow.
     */
    val timerController = WarningTipsPresenter(context, this)// 通话计时器
    private val presenter = VideoChatPresenter(this)

    /**
     * Attached to the host activity on attach and detached on detach.
     */
    private val clickHandler = PropDialogLauncher()
    /**
     * Last URL passed to setAvatar, kept so a repeated URL does not reload the image.
     */
    private var avatarUrl: String? = null

    init {
        // Must run first: every lazy view lookup below needs the inflated children, and the !!
        // would throw if a view were missing.
        LayoutInflater.from(context).inflate(R.layout.view_video_chat, this, true)
        // Only a status strictly above 30000 removes the porn tip. For example, 45000 hides it,
        // while 30000 shows it. hideWarningTips also returns early when the box is already GONE.
        if (presenter.controller.status > 30 * 1000) {
            hideWarningTips()
        } else {
            showPornWarning()
        }

        val draggableTouchListener = DraggableTouchListener(smallLayout)
        // Taps are debounced to 500 ms so a quick double tap does not swap twice.
        draggableTouchListener.clickListener = object : DebouncedClickListener(500L, null) {
            override fun onDebouncedClick(view: View) {
                // Passing the negation flips the current layout; this has no effect until both
                // surfaces are set.
                switchSmallAndLarge(!isSelfLarge)
            }
        }
        smallLayout.setOnTouchListener(draggableTouchListener)
        opPanelView.opPanelListener = object : VideoOpPanelView.OpPanelListener {
            override fun onPanelAction(stateMarker: CallStateMarker, view: View, action: Int) {
                when (action) {
                    // Action 5 with the camera on opens the prop dialog and forces the local video
                    // large; with the camera off it only shows a toast. Other action values are
                    // ignored here.
                    5 -> {
                        if (isCameraOn) {
                            clickHandler.showPropDialog(false, view)
                            switchSmallAndLarge(true)
                        } else {
                            ToastUtil.showToast("请先开启摄像头")
                        }
                    }
                }
            }
        }

        // Women get the topic button and no gift button; everyone else gets the reverse.
        if (SessionState.getInstance().isWoman()) {
            giftView.visibility = View.GONE
            topicView.visibility = View.VISIBLE
        } else {
            giftView.visibility = View.VISIBLE
            topicView.visibility = View.GONE
        }

        giftView.setOnClickListener { v -> onGiftClick(context, v) }

        topicView.setOnClickListener { v -> onTopicClick(v) }

        stickerView.setOnClickListener { v -> onPropClick(v) }

        // Defaults to true when the key is missing, so the red dot shows until onGiftClick writes
        // false under the same key.
        val isFirstGift = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
            .getBoolean("1v1GiftRed", true)

        if (isFirstGift) {
            giftRedView.visibility = View.VISIBLE
        } else {
            giftRedView.visibility = View.GONE
        }
    }

    var localSurfaceView: SurfaceView? = null
    var remoteSurfaceView: SurfaceView? = null
    /**
     * True when the local surface sits in the large frame; only switchSmallAndLarge changes it,
     * and updatePreview and hideRemoteMask read it.
     */
    var isSelfLarge = false
    /**
     * Read only on the remote-side path of showNoVideoCover to choose the waiting text.
     */
    var isWaitingVideo = false // 是否等待切换视频中
    var isCameraOn = false // 摄像头开关的状态
    var isRemoteVideoShown = false // 判断对方是否显示视频界面

    private fun onPropClick(view: View) {
        // Does the same as panel action 5 but skips the camera check.
        opPanelView.showPropDialog()
        switchSmallAndLarge(true)
    }

    private fun onTopicClick(view: View) {
        opPanelView.showTopicView()
    }

    private fun onGiftClick(context: Context, view: View) {
        // apply writes asynchronously, but the dot is hidden right away, so the UI does not wait
        // for the write.
        val editor = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit()
        editor.putBoolean("1v1GiftRed", false)
        editor.apply()
        giftRedView.visibility = View.GONE
        opPanelView.showGiftView(view)
    }

    private fun setAvatar(avatarUrl: String?) {
        // Returns early when the URL equals the cached one, including when both are null.
        if (this.avatarUrl == avatarUrl) {
            return
        }
        this.avatarUrl = avatarUrl
        // Center-cropped, then blurred with radius 25: a blurred avatar as the background behind
        // the no-video info.
        val options = RequestOptions()
                .centerCrop()
                .transform(CenterCrop(), BlurTransformation(25))
                .placeholder(R.drawable.room_loading)
        ToastUtil.glideWith(context).applyDefaultRequestOptions(options).load(this.avatarUrl).into(cover)
    }

    private fun setLargePreview(largePreview: SurfaceView?) {
        if (largePreview == null) {
            return
        }
        // Rebuilds only when the frame's first child is not already this surface, which avoids
        // needless detach and re-add on each update.
        if (largePreviewFrame.getChildAt(0) != largePreview) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // A View may have only one parent, and addView throws if the child still has one.
            // Detaching first lets a surface move from the small frame to the large one.
            largePreview.parent?.let { (it as? ViewGroup)?.removeView(largePreview) }
            largePreviewFrame.removeAllViews()
            LogService.instance.logWarning("[View] largePreviewFrame.addView(${if (largePreview == localSurfaceView) "自己SurfaceView" else "对方SurfaceView"})")
            largePreviewFrame.addView(largePreview, params)
            // Set on both branches. The large surface is not a media overlay, while the small one
            // is, so the small preview draws above the large one.
            largePreview.setZOrderMediaOverlay(false)
        } else {
            largePreview.setZOrderMediaOverlay(false)
        }

    }

    private fun setSmallPreview(smallPreview: SurfaceView?) {
        if (smallPreview == null) {
            return
        }
        // Mirrors setLargePreview for the small frame, except that the surface is marked as a
        // media overlay.
        if (smallFrame.getChildAt(0) != smallPreview) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            smallPreview.parent?.let { (it as? ViewGroup)?.removeView(smallPreview) }
            smallFrame.removeAllViews()
            LogService.instance.logWarning("[View] smallFrame.addView(${if (smallPreview == localSurfaceView) "自己SurfaceView" else "对方SurfaceView"})")
            smallFrame.addView(smallPreview, params)
            smallPreview.setZOrderMediaOverlay(true)
        } else {
            smallPreview.setZOrderMediaOverlay(true)
        }
    }

    override fun onTimeout() {
        // Ignores the timeout when the box is hidden. Otherwise it removes the energy tips, and
        // hides the box only if no other tip, such as the porn warning, remains.
        if (warningTipsView.visibility == View.GONE) {
            return
        }
        warningTipsView.removeTipsBy("energy")
        if (!warningTipsView.hasTips()) {
            warningTipsView.visibility = View.GONE
        }
    }

    override fun showTips(tips: String) {
        // Makes the box visible before adding, so a tip is never added to a hidden box.
        warningTipsView.visibility = View.VISIBLE
        warningTipsView.addEnergyTip(tips)
    }

    fun hideNoVideoInfo() {
        noVideoInfoView.visibility = View.GONE
        cover.visibility = View.GONE
        coverAlphaView.visibility = View.GONE
    }

    fun hideRemoteMask() {
        // Clears both masks, then shows the one over the frame that holds the remote surface: the
        // small mask when isSelfLarge, otherwise the large-frame mask.
        smallMaskView.visibility = View.GONE
        largePreviewFrameMask.visibility = View.GONE
        if (isSelfLarge) {
            smallMaskView.visibility = View.VISIBLE
        } else {
            largePreviewFrameMask.visibility = View.VISIBLE
        }
    }

    fun getCurrentActivity(): Activity? {

        val context = context

        // Resolves the activity from a plain Activity context or from a ReactContext; any other
        // context is logged and yields null, and then the prop launcher is neither attached nor
        // detached.
        if (context is Activity) {
            return context
        }
        return if (context is ReactContext) {
            context.getCurrentActivity()
        } else {

            LogService.instance.logError("getCurrentActivity is null")
            return null
        }
    }

    fun hideWarningTips() {
        // Like onTimeout, but removes the porn tip instead of the energy tips.
        if (warningTipsView.visibility == View.GONE) {
            return
        }
        warningTipsView.removePornTip()
        if (!warningTipsView.hasTips()) {
            warningTipsView.visibility = View.GONE
        }
    }

    fun setInitParams(initParams: CallInitParam) {
        hangupView.setInitParams(initParams)
    }

    fun showNoVideoCover(isHostPay: Boolean) {
        // updatePreview passes true for the local camera-closed case and false for the remote
        // side. Both paths end with the info, the cover and the alpha layer visible.
        if (isHostPay) {
            noVideoInfoView.showLocalCameraClosed()
        } else {
            if (isWaitingVideo) {
                noVideoInfoView.setText(R.string.avchat_surface_wait)
            } else {
                noVideoInfoView.setText(R.string.avchat_audio_to_video_wait)
                noVideoInfoView.visibility = View.VISIBLE
            }
        }
        noVideoInfoView.visibility = View.VISIBLE
        cover.visibility = View.VISIBLE
        coverAlphaView.visibility = View.VISIBLE
    }

    fun showRemoteView() {
        // Hides both masks, whichever frame holds the remote surface.
        smallMaskView.visibility = View.GONE
        largePreviewFrameMask.visibility = View.GONE
    }

    fun showPornWarning() {
        warningTipsView.visibility = View.VISIBLE
        warningTipsView.addPornWarning(resources.getString(R.string.chatmain_sex_forbin))

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getCurrentActivity()?.let { clickHandler.attachActivity(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the launcher, the timer and the presenter; the view is not reset for reuse
        // after detaching.
        getCurrentActivity()?.let { clickHandler.detachActivity(it) }
        timerController.destroy()
        presenter.destroy()
    }

    fun setSessionId(sessionId: String) {
        // Derives the avatar from the session id; a later setUserInfo call with a different
        // appface replaces it.
        setAvatar(sessionId.avatarUrl())
        opPanelView.sessionId = sessionId
    }

    fun setUserInfo(userInfo: UserTipsResponse.UserTipsInfo) {
        setAvatar(userInfo.appface)
    }

    /**
     * 切换大小窗口
     */
    fun switchSmallAndLarge(isMine: Boolean) {
        // Both surfaces are required because a swap moves both of them; a call before they are
        // assigned is dropped silently.
        if (localSurfaceView == null || remoteSurfaceView == null) {
            return
        }
        // Asking for the current layout is a no-op, so repeated taps or actions do no extra layout
        // work.
        if (isSelfLarge == isMine) {
            return
        }
        isSelfLarge = isMine
        if (openMask) {
            hideRemoteMask()
        }
        LogService.instance.logWarning("[View] switchSmallAndLarge -> updatePreview")
        updatePreview()
    }

    /**
     * 根据当前显示在大图中是否是自己,更新远程预览界面
     */
    fun updatePreview() {
        // Example: isSelfLarge true, camera off, remote shown. The large frame shows the
        // camera-closed cover, the local surface is GONE, and the remote surface moves into the
        // small frame with its cover hidden.
        if (isSelfLarge) {
            if (isCameraOn) {
                localSurfaceView?.visibility = VISIBLE
                setLargePreview(localSurfaceView)
                hideNoVideoInfo()
            } else {
                showNoVideoCover(true)
                // The hidden local surface stays in whichever frame last held it; only its
                // visibility changes.
                localSurfaceView?.visibility = GONE
            }
            if (isRemoteVideoShown) { //远程是否可见
                LogService.instance.logWarning("[View] showSessionToSmall 显示对方画面")
                remoteSurfaceView?.visibility = VISIBLE
                setSmallPreview(remoteSurfaceView)
                smallCoverView.visibility = View.GONE

            } else {
                LogService.instance.logWarning("[View] showSessionToSmall 隐藏对方画面")
                remoteSurfaceView?.visibility = GONE
                smallCoverView.visibility = View.VISIBLE
            }
            // The small frame is made visible on both branches, even when it only shows its cover.
            smallFrame.visibility = View.VISIBLE
        } else {
            if (isCameraOn) {
                localSurfaceView?.visibility = VISIBLE
                setSmallPreview(localSurfaceView)
                smallCoverView.visibility = View.GONE
            } else {
                localSurfaceView?.visibility = GONE
                smallCoverView.visibility = View.VISIBLE
            }
            smallFrame.visibility = View.VISIBLE
            if (isRemoteVideoShown) {
                LogService.instance.logWarning("[View] showSessionToLarge 显示对方画面")
                remoteSurfaceView?.visibility = View.VISIBLE
                setLargePreview(remoteSurfaceView)
                hideNoVideoInfo()
            } else {
                LogService.instance.logWarning("[View] showSessionToLarge 隐藏对方画面")
                remoteSurfaceView?.visibility = View.GONE
                // Uses the remote-side message, which depends on isWaitingVideo.
                showNoVideoCover(false)
            }
        }
    }
}
