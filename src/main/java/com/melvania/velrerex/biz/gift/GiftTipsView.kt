/*
 * Horizontal tip row made of an optional icon and a text line. The init block inflates the layout
 * straight into this view, so the icon and text children exist before any setter runs. Callers
 * then fill the row with either setter, and may read the text view or hand in a scroll animation.
 * A scroll animation that is still attached is cancelled when the view leaves the window.
 */
package com.melvania.velrerex.biz.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.glide.GlideRequests
import com.bumptech.glide.Glide
import com.melvania.velrerex.R

class GiftTipsView @JvmOverloads constructor(context: Context,
                                             attributeSet: AttributeSet? = null,
                                             defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    private val icon: ImageView
    private val contentView: TextView
    private var animation: TranslateAnimation? = null
    var content: String? = null
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28. A null
     * context gives 0.
     */
    private fun dpToPx(context: Context?, dp: Int): Int {
        if (context == null) {
            return 0
        }
        val scale: Float = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /** The tip text view. */
    val tipsText: TextView
        get() = contentView

    /** The running scroll of the tip text, if any. */
    var scrollAnimation: TranslateAnimation?
        get() = animation
        set(value) {
            animation = value
        }

    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)

    /**
     * The layout must hold both ids, or the !! casts throw while the view is being built.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_gift_tips, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        icon = findViewById<ImageView>(R.id.gift_tips_icon)!!
        contentView = findViewById<TextView>(R.id.gift_tips_content)!!
    }


    /**
     * Stops the stored scroll so that it does not keep running once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation?.cancel()
    }


    /**
     * Unlike setOnlyContent, this leaves the content field unchanged. An empty path skips the
     * load, so the icon keeps whatever image it already had.
     */
    fun setIconAndContent(path: String, content: String) {
        icon.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(path)) {
            (Glide.with(icon) as GlideRequests).load(path).centerCrop().into(icon)
        }
        contentView.text = content
    }

    fun setOnlyContent(content: String) {
        icon.visibility = View.GONE
        contentView.text = content
        this.content = content
        "GiftTipsView setOnlyContent: $content".loge()
    }
}
