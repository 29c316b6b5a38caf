/*
 * Inflates a layout holding a left label, a NumberProgressBar and a right label, then copies
 * styled XML attributes into them. The constructor reads the attributes by index and sets max,
 * then progress. It then pushes colors, bar heights and text size onto the bar, and finishes with
 * the label text and the margin around the bar. The public setters later change the same pieces,
 * and each one ignores values outside its accepted range.
 */
package com.melvania.velrerex.base.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvania.velrerex.R

/**
 *   亲密度进度条
 */
class IntimacyProgressBar : LinearLayout {

    private lateinit var mLeftView: TextView
    private lateinit var mRightView: TextView

    private lateinit var mProgressBar: NumberProgressBar

    private var reachedColor: Int = 0
    private var unreachedColor: Int = 0
    private var progressTextColor: Int = 0
    private var progressTextSize: Float = 0f
    private var reachedBarHeight: Float = 0f
    private var unreachedBarHeight: Float = 0f
    private var leftText = ""
    private var rightText = ""

    private var strSpace: Float = 0f

    constructor(ctx: Context) : this(ctx,null, 0)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_intimacy_progress_bar, this)
        mLeftView = findViewById<TextView>(R.id.tv_left)!!
        mRightView = findViewById<TextView>(R.id.tv_right)!!
        mProgressBar = findViewById<NumberProgressBar>(R.id.number_progress)!!

        // 按 styleable 下标读取属性
        val attributes = ctx.obtainStyledAttributes(attrs, R.styleable.IntimacyProgressBar)
        reachedColor = attributes.getColor(4, ContextCompat.getColor(ctx, R.color.main_color))
        unreachedColor = attributes.getColor(10, ContextCompat.getColor(ctx, R.color.gray))
        progressTextColor = attributes.getColor(7, Color.WHITE)
        // The default text size is 10 scaled pixels, so with scaledDensity 2 it becomes 20 px.
        progressTextSize = attributes.getDimension(8, resources.displayMetrics.scaledDensity * 10f)
        reachedBarHeight = attributes.getDimension(3, dpToPx(4f))
        unreachedBarHeight = attributes.getDimension(9, dpToPx(4f))
        // Max is set before progress, so the progress is checked against the max from XML.
        setMax(attributes.getInt(2, 100))
        setProgress(attributes.getInt(0, 0))
        mProgressBar.unreachedBarHeight = unreachedBarHeight
        mProgressBar.unreachedBarColor = unreachedColor
        mProgressBar.reachedBarColor = reachedColor
        mProgressBar.reachedBarHeight = reachedBarHeight
        mProgressBar.progressTextSize = progressTextSize
        mProgressBar.progressTextColor = progressTextColor
        leftText = attributes.getString(1) ?: ""
        rightText = attributes.getString(5) ?: ""
        strSpace = attributes.getDimension(6, dpToPx(5f))

        setStrSpace(strSpace.toInt())
        setLeftStr(leftText)
        setRightStr(rightText)

        // Recycled only after every attribute has been read, because a TypedArray must not be read
        // after recycle().
        attributes.recycle()
    }

    fun dpToPx(value: Float): Float {
        // Adds 0.5 but does not round, so 4 dp at density 2 gives 8.5 px. The strSpace value
        // passes through toInt() before reaching setStrSpace.
        return value * resources.displayMetrics.density + 0.5f
    }

    fun setLeftStr(left: String?) {
        mLeftView.text = left
    }

    fun setMax(max:Int) {
        // Zero or negative values are ignored, and the bar keeps its previous max.
        if (max > 0) mProgressBar.max = max
    }

    fun setProgress(progress:Int) {
        // The value is checked against the bar's current max. With max 100, a value of 150 or -1
        // is dropped and the bar is left unchanged.
        if (progress in 0..mProgressBar.max) mProgressBar.progress = progress
    }

    fun setRightStr(rightStr: String?) {
        mRightView.text = rightStr
    }

    fun setStrSpace(strSpace: Int) {
        // Zero or negative leaves the existing margins untouched.
        if (strSpace <= 0) return
        // The cast requires the bar's params to be LinearLayout.LayoutParams, otherwise it throws
        // ClassCastException. The same spacing goes on both sides.
        val layoutParams: LinearLayout.LayoutParams = mProgressBar.layoutParams as LayoutParams
        layoutParams.leftMargin = strSpace
        layoutParams.rightMargin = strSpace
        mProgressBar.layoutParams = layoutParams
    }
}
