/*
 * Shows the call duration as formatted text in a small floating view. AudioFwPresenter is built
 * with this view once the layout exists. On detach, its view link is cleared and its listener is
 * removed from the controller.
 */
package com.melvania.velrerex.biz.trtc.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.melvania.velrerex.R
import app.call.util.formatDuration
import app.trtc.presenter.AudioFwPresenter

class AudioFwView : FrameLayout {

    private val timeView by lazy { findViewById<TextView>(R.id.audio_fw_time)!! }

    private val fwController: AudioFwPresenter

    /**
     * Formats whole seconds with formatDuration; the first call performs the lazy lookup of the
     * text view.
     */
    fun setSeconds(seconds: Int) {
        timeView?.text = formatDuration(seconds)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fwController.view = null
        fwController.controller.removeListener(fwController.listener)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_audio_fw, this, true)
        // 布局加载完成后再创建控制器
        fwController = AudioFwPresenter(this)
    }
}
