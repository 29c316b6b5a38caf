/*
 * Shows one tip as a horizontal row with an optional image loaded through Glide and a line of
 * text. The layout is inflated straight into this view. Callers choose a setter for each tip
 * depending on whether it has an icon.
 */
package com.melvania.velrerex.biz.input.tips

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.glide.GlideRequests
import com.bumptech.glide.Glide
import com.melvania.velrerex.R

class InputTipsView : LinearLayout {

    private val iconView: ImageView
    private val contentView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this view as the root with attach set to true puts the inflated layout under
        // this view, so the id lookups below can find its children.
        LayoutInflater.from(context).inflate(R.layout.view_input_tips, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // The !! makes construction fail at once if the layout lacks either id, rather than
        // leaving a null field.
        iconView = findViewById<ImageView>(R.id.input_tips_icon)!!
        contentView = findViewById<TextView>(R.id.input_tips_content)!!
    }

    fun setIconAndContent(path: String, content: String) {
        // Visibility is set back to VISIBLE here because an earlier setOnlyContent call may have
        // left the icon GONE.
        iconView.visibility = View.VISIBLE
        (Glide.with(iconView) as GlideRequests)
            .load(path)
            .centerCrop()
            .into(iconView)

        contentView.text = content
    }

    fun setOnlyContent(content: String) {
        // GONE rather than INVISIBLE, so the icon takes no width in the row.
        iconView.visibility = View.GONE

        contentView.text = content
    }
}
