/*
 * Puts the call's remote video into a floating window and can lay a cover image over it. The
 * constructor first inflates the layout into this frame and then moves the remote preview into the
 * container, so the lazy view lookups run only after inflation; showCover only switches the
 * cover's visibility and leaves the preview in place.
 */
package com.melvania.velrerex.biz.trtc.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.call.error.RtcCalling
import com.melvania.velrerex.R

/**
 * The video call's float window: shows the peer's video, or a cover while the peer's camera is
 * off.
 */
class VideoFwView : FrameLayout {

    /**
     * Looked up lazily because these children exist only after the constructor has inflated the
     * layout; the !! throws if the layout lacks the id.
     */
    private val container by lazy { findViewById<FrameLayout>(R.id.video_fw_container)!! }
    private val coverView by lazy { findViewById<ImageView>(R.id.video_fw_cover)!! }

    /**
     * The cover hides the peer's video; true shows it, false shows the video.
     */
    fun showCover(show: Boolean) {
        coverView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Moves the call's remote preview into this window, taking it from whatever view held it.
     */
    private fun attachRemotePreview() {
        val preview = RtcCalling.RtcCallingFactory.getInstance(context).getRemotePreview()
        (preview.parent as? ViewGroup)?.removeView(preview)
        container?.addView(preview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_video_fw, this, true)
        attachRemotePreview()
    }
}
