/*
 * Draws a spinner of twelve radial ticks: four dark ones that move one tick per frame, and the
 * rest light. onMeasure fixes the square size that onDraw uses to place the ticks. Each draw
 * advances frame and schedules a redraw 50 ms later, so one full cycle of twelve frames takes
 * about 600 ms.
 */
package com.melvania.velrerex.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class LoadCircleView : View {
    private lateinit var mPaint: Paint

    constructor(mContext: Context) : this(mContext, null, 0)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
        mPaint = Paint().apply {
            isAntiAlias = true  //设置画笔为抗锯齿
            style = Paint.Style.STROKE  //设置线条
            strokeWidth = 10f //设置画笔粗细
            strokeCap = Paint.Cap.ROUND
        }
    }

    private var size: Int = 0

    private var frame = 0

    override fun onDraw(canvas: Canvas) {
        val center = size shr 1
        // Integer math throughout. For size 120: center 60, radius 52, and each tick runs from y
        // 77 to y 94 before rotation.
        val radius = center - 8
        var rotateDegrees = 30
        if ((frame >= 12)) frame = 0
        // 12 条刻度，从当前帧起连续 4 条为深色（越过末尾时回绕到开头）
        @Suppress("MagicNumber")
        for (i in 0..11){
            if (i in frame..frame+3){
                mPaint.color = Color.parseColor("#999999")
            } else if (frame > 8) {
                // Handles wraparound. With frame 10, ticks 10 and 11 match the range above, and
                // ticks 0 and 1 pass i < 2 here, giving four dark ticks.
                if (i < frame+4-12){
                    mPaint.color = Color.parseColor("#999999")
                } else {
                    mPaint.color = Color.parseColor("#f6f6f6")
                }
            } else {
                mPaint.color = Color.parseColor("#f6f6f6")
            }
            canvas.drawLine(center.toFloat(), (center + radius / 3).toFloat(), center.toFloat(), (center + radius * 2 / 3).toFloat(), mPaint)
            // Twelve 30-degree rotations add up to 360, so the canvas ends where it started.
            canvas.rotate(rotateDegrees.toFloat(), center.toFloat(), center.toFloat())
        }
        frame ++

        postInvalidateDelayed(50)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        // The result is square. If neither dimension is AT_MOST, the larger wins. If only width is
        // AT_MOST, it copies the height. If both are AT_MOST, it falls back to 60 dp (120 px at
        // density 2). If only height is AT_MOST, the width is kept.
        if (wMode != MeasureSpec.AT_MOST && hMode != MeasureSpec.AT_MOST) {
            if (wSize < hSize) {
                wSize = hSize
            }
        } else if (wMode == MeasureSpec.AT_MOST) {
            if (hMode != MeasureSpec.AT_MOST) {
                wSize = hSize
            } else {
                wSize = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics) + 0.5f).toInt()
            }
        }
        size = wSize
        setMeasuredDimension(wSize, wSize)
    }

}
