/*
 * A text view that tells an optional listener when it joins and when it leaves a window, so the
 * listener can start and stop work tied to the view being on screen.
 */
package com.melvania.velrerex.biz.p2p.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AvChatTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    var onShowTimeListener: OnShowTimeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Called after super, and nothing happens while no listener is set.
        onShowTimeListener?.onStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onShowTimeListener?.onStop()
    }


    interface OnShowTimeListener {
        fun onStart()
        fun onStop()
    }


}
