/*
 * Inflates a change control and four topic text views into a ConstraintLayout. Each text view gets
 * its own click listener class, and each of those is built with this view. A single outside
 * listener covers both the change view and its icon. Like the bar view, it exposes a public
 * mutable list of fill-content listeners.
 */
package com.melvania.velrerex.biz.input.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.input.topic.ListContent4ClickListener
import app.input.topic.ListContent2ClickListener
import app.input.topic.ListContent1ClickListener
import app.input.topic.ListContent3ClickListener
import app.input.topic.OnContentFilledListener
import com.melvania.velrerex.R

/**
 * Four topic text views; a tap passes a topic text to the fill-content listeners.
 */
class InputTopicListView : ConstraintLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val changeView: View
    val changeIconView: ImageView
    val content1View: TextView
    val content2View: TextView
    val content3View: TextView
    val content4View: TextView

    /**
     * Public and mutable, so outside code can register OnContentFilledListener instances or
     * replace the list.
     */
    var onFillContentListeners: MutableList<OnContentFilledListener> = mutableListOf()


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is attached to this view, so its children become reachable through the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_input_topic_list, this, true)

        changeView = findViewById<View>(R.id.input_topic_list_change)!!
        changeIconView = findViewById<ImageView>(R.id.input_topic_list_change_icon)!!
        // Each lookup uses !!, so a missing id stops construction instead of leaving a null view.
        content1View = findViewById<TextView>(R.id.input_topic_list_content_1)!!
        content2View = findViewById<TextView>(R.id.input_topic_list_content_2)!!
        content3View = findViewById<TextView>(R.id.input_topic_list_content_3)!!
        content4View = findViewById<TextView>(R.id.input_topic_list_content_4)!!

        // The listener class paired with each text view is fixed here: the second text view gets
        // ListContent3ClickListener and the third gets ListContent2ClickListener.
        content1View.setOnClickListener(ListContent1ClickListener(this))
        content2View.setOnClickListener(ListContent3ClickListener(this))
        content3View.setOnClickListener(ListContent2ClickListener(this))
        content4View.setOnClickListener(ListContent4ClickListener(this))

    }


    /**
     * The same listener is set on the change view and its icon, so both taps behave alike.
     */
    fun setChangeClickListener(listener: View.OnClickListener) {
        changeView.setOnClickListener(listener)
        changeIconView.setOnClickListener(listener)
    }

}
