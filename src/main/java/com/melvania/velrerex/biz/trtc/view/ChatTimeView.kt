/*
 * Shows a call's elapsed time as formatted text in a horizontal layout inflated from
 * view_chat_time. A ChatTimePresenter built with this view keeps a reference back to it and a
 * listener on its controller, and both are released when the view detaches.
 */
package com.melvania.velrerex.biz.trtc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.call.util.formatDuration
import app.trtc.presenter.ChatTimePresenter
import com.melvania.velrerex.R

class ChatTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {


    /**
     * Resolved on first use; init has already inflated the layout by then, so findViewById finds
     * the child.
     */
    private val timeView by lazy { findViewById<TextView>(R.id.chat_time)!! }
    private val binder = ChatTimePresenter(this)


    init {
        LayoutInflater.from(context).inflate(R.layout.view_chat_time, this, true)
        orientation = HORIZONTAL
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter drops its view reference on detach, and its listener leaves the controller.
        binder.view = null
        binder.controller.removeListener(binder.listener)
    }


    /**
     * Takes the duration as an Int and shows formatDuration's rendering of it.
     */
    fun setTime(t: Int) {
        this.timeView?.text = formatDuration(t)
    }


}
