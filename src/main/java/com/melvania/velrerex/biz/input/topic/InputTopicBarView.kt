/*
 * Shows a vertical bar with a change control and one topic text. A tap on the text runs a
 * BarSendClickListener built with this view. Outside code supplies a single handler for both the
 * change view and its icon. Fill-content listeners are kept in a public mutable list that callers
 * can add to or replace.
 */
package com.melvania.velrerex.biz.input.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.input.topic.BarSendClickListener
import app.input.topic.OnContentFilledListener
import com.melvania.velrerex.R

class InputTopicBarView : LinearLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val changeView: View
    val changeIconView: ImageView
    val topicContentView: TextView

    /**
     * Public and mutable, so callers can register OnContentFilledListener instances or swap in a
     * whole new list.
     */
    var onFillContentListeners: MutableList<OnContentFilledListener> = mutableListOf()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_input_topic_bar, this, true)
        orientation = VERTICAL

        changeView = findViewById<View>(R.id.input_topic_bar_change)!!
        changeIconView = findViewById<ImageView>(R.id.input_topic_bar_change_icon)!!
        topicContentView = findViewById<TextView>(R.id.input_topic_bar_content)!!

        // The listener is built with this view itself, so it receives the bar and not just the
        // text view.
        topicContentView.setOnClickListener(BarSendClickListener(this))
    }


    fun setLoading(loading: Boolean) {
    }


    /**
     * One listener is set on both the change view and its icon, so either tap target triggers the
     * same action.
     */
    fun setChangeClickListener(listener: View.OnClickListener) {
        changeView.setOnClickListener(listener)
        changeIconView.setOnClickListener(listener)
    }


}
