/*
 * Builds a one-button panel that turns the call's microphone on and off through the presenter's
 * controller. The mic icon is kept in step from both sides. A tap sets the controller and redraws
 * the icon, and setMuted from the call redraws it too.
 */
package com.melvania.velrerex.biz.trtc.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.call.listener.CallViewControl
import app.core.async.DebouncedClickListener
import app.trtc.presenter.RoomPresenter
import com.melvania.velrerex.R

/**
 * The buttons of a voice call: the microphone switch, for the call with the given partner.
 */
class AudioOpPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CallViewControl {

    /**
     * Lazy, so the lookup runs after init has inflated the layout; reading it earlier would fail
     * on the null check.
     */
    private val micView by lazy { findViewById<ImageView>(R.id.audio_op_panel_mic)!! }

    /** The partner of the call, set once the call UI shows. */
    private var partnerId: String? = null

    fun setSessionId(sessionId: String) {
        this.partnerId = sessionId
    }

    /**
     * Draws the microphone as on (opaque) or off (faded).
     */
    private fun showMic(on: Boolean) {
        micView.alpha = if (on) 1f else 0.4f
    }

    /** The panel's presenter: the call's controller, and the call's events for this panel. */
    private val presenter = RoomPresenter(this)

    /** The voice panel shows no balance, so the call's status changes nothing here. */
    override fun setStatus(status: Int) {
    }

    override fun setMuted(muted: Boolean) {
        showMic(!muted)
    }

    /**
     * The presenter property is declared above this block, so Kotlin has already created it when
     * this code reads presenter.controller; declaring it below the block would leave it null here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_op_panel, this, true)
        orientation = HORIZONTAL
        // Starts from the controller's actual mic state instead of assuming the mic is on.
        showMic(presenter.controller.isMicOn())
        micView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Reads the state again on every tap instead of trusting the icon.
                val on = !presenter.controller.isMicOn()
                presenter.controller.enableMic(on)
                showMic(on)
            }
        })
    }

    /**
     * Unhooks the presenter so call events no longer reach this detached panel.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.view = null
        presenter.controller.removeListener(presenter.listener)
    }
}
