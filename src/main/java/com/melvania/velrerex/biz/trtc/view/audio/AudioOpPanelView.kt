package com.melvania.velrerex.biz.trtc.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.call.error.RtcCalling
import app.core.async.DebouncedClickListener
import com.melvania.velrerex.R

/**
 * The buttons of a voice call: the microphone switch, for the call with the given partner.
 */
class AudioOpPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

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

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_op_panel, this, true)
        orientation = HORIZONTAL
        val calling = RtcCalling.RtcCallingFactory.getInstance(context)
        showMic(calling.isMicOn())
        micView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val on = !calling.isMicOn()
                calling.enableMic(on)
                showMic(on)
            }
        })
    }
}
