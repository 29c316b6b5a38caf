/*
 * Shows an active voice call, with a blurred avatar cover, an operation panel, a speaker toggle
 * and a warning-tips strip for energy tips. Two presenters are built together with this view.
 * WarningTipsPresenter is given this view and is exposed as timerController. AudioChatPresenter
 * holds the call controller whose speaker state the toggle flips. When the view leaves the window,
 * both presenters drop their links to it.
 */
package com.melvania.velrerex.biz.trtc.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.UserTipsResponse
import com.melvania.velrerex.biz.trtc.view.WarningTipsView
import app.call.listener.CallStateMarker
import app.call.util.avatarUrl
import app.core.async.DebouncedClickListener
import app.trtc.presenter.AudioChatPresenter
import app.trtc.presenter.CountdownListener
import app.trtc.presenter.WarningTipsPresenter
import app.util.ToastUtil
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 展示聊天的一些信息, 顶部的提示文字由 warningTipsView 展示
 */
class AudioChatView : ConstraintLayout, CallStateMarker, CountdownListener {
    
    private val coverView by lazy { findViewById<ImageView>(R.id.av_rtc_chat_cover)!! }
    private val opPanelView by lazy { findViewById<AudioOpPanelView>(R.id.av_rtc_chat_op_panel)!! }
    private val warningTipsView by lazy { findViewById<WarningTipsView>(R.id.av_rtc_chat_warning_tips)!! }
    private val speakerView by lazy { findViewById<View>(R.id.av_rtc_chat_speaker)!! }
    private val soundIconView by lazy { findViewById<ImageView>(R.id.av_rtc_chat_speaker_icon)!! }

    /**
     * Built during property initialization with the context already passed to super and with this
     * view; every field that links it back is cleared in onDetachedFromWindow.
     */
    private val warningPresenter = WarningTipsPresenter(context, this)

    /** The call's countdown, under the name the call view starts it by. */
    val timerController: WarningTipsPresenter
        get() = warningPresenter
    /**
     * Its controller serves the speaker click, and its listener is unregistered from that
     * controller on detach.
     */
    private val chatPresenter = AudioChatPresenter(this)

    private var avatarUrl: String? = ""
    /**
     * Holds the last value given to setSpeakerOn; the speaker click reads the controller, not this
     * field.
     */
    private var speakerOn = true

    private fun setAvatar(url: String?) {
        // A repeated URL skips the reload; only the blurred cover is drawn in this view.
        if (avatarUrl == url) {
            return
        }
        avatarUrl = url
        val modelTransform = RequestOptions()
                .centerCrop()
                .transform(CenterCrop(), BlurTransformation(25))
                .placeholder(R.drawable.room_loading)
        ToastUtil
                .glideWith(context)
                .applyDefaultRequestOptions(modelTransform)
                .asDrawable()
                .load(url)
                .into(coverView)
    }

    /**
     * 展示用户信息
     */
    fun showUserInfo(userInfo: UserTipsResponse.UserTipsInfo) {
        setAvatar(userInfo.appface)
    }

    fun setSessionId(sessionId: String) {
        setAvatar(sessionId.avatarUrl())
        // The operation panel receives the same session id.
        opPanelView.setSessionId(sessionId)
    }

    override fun onTimeout() {
        // While the strip is hidden there is nothing to remove.
        if (warningTipsView.visibility == View.GONE) {
            return
        }

        val tipsView = warningTipsView
        // Only tips tagged energy are removed, and the strip hides only when no tips are left; for
        // example, a remaining tip of another kind keeps it visible.
        tipsView.removeTipsBy("energy")
        if (!warningTipsView.hasTips()) {
            warningTipsView.visibility = View.GONE
        }
    }

    override fun showTips(tips: String) {
        // The strip is made visible before the tip is added; onTimeout later removes the energy
        // tip again.
        warningTipsView.visibility = View.VISIBLE
        warningTipsView.addEnergyTip(tips)
    }

    fun setSpeakerOn(on: Boolean) {
        speakerOn = on
        // Changes only the icon; the controller's speaker state is not touched here.
        soundIconView.setImageResource(if (speakerOn) R.drawable.trtc_chatmain_speaker else R.drawable.trtc_chatmain_speaker_mute)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cuts the presenters' links to this view and its context, stops and drops the countdown
        // timer, and unregisters the chat listener so no controller callback reaches a detached
        // view.
        warningPresenter.context = null
        warningPresenter.listener = null
        warningPresenter.timer?.cancel()
        warningPresenter.timer = null
        chatPresenter.view = null
        chatPresenter.controller.removeListener(chatPresenter.listener)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_audio_chat, this, true)

        speakerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val presenter = chatPresenter
                // Flips the controller's speaker state; the icon changes only when setSpeakerOn is
                // called.
                if (presenter.controller.isSpeakerOn()) {
                    presenter.controller.setSpeakerOn(false)
                } else {
                    presenter.controller.setSpeakerOn(true)
                }
            }
        })
    }
}
