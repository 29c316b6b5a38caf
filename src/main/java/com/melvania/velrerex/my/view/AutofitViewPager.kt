package com.melvania.velrerex.my.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 *  自动适应ViewPager大小
 */
class AutofitViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /** 页面选中后延迟请求重新布局 */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Only message 333 is consumed. Returning false lets any other message fall through.
            return if (msg.what == 333) {
                this@AutofitViewPager.requestLayout()
                true
            } else {
                false
            }
        }
    })

    /**
     * The pager is measured first, then the current child with the same specs, so the child's
     * height can drive the pager's height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are kept in the order they were added, not by page, so the current page is the
        // one laid out nearest the scroll position. Before the first layout every page is at 0 and
        // the first added, which is the current page, is taken.
        val child = (0 until childCount).map { getChildAt(it) }
            .filter { !(it.layoutParams as ViewPager.LayoutParams).isDecor }
            .minByOrNull { Math.abs(it.left - paddingLeft - scrollX) }
        child?.measure(widthMeasureSpec, heightMeasureSpec)
        val width = getMeasuredWidth()
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        var hight = View.MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY keeps the given height. AT_MOST caps the child's height: a 500px child under a
        // 400px limit gives 400. UNSPECIFIED takes the child's height, or 0 when there is no
        // child.
        if (mode != View.MeasureSpec.EXACTLY) {
            val height = child?.measuredHeight ?: 0
            if (mode == View.MeasureSpec.AT_MOST) {
                hight = Math.min(height, hight)
            } else {
                hight = height
            }
        }
        setMeasuredDimension(width, hight)
    }

    /**
     * 初始化
     */
    init {
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Any pending request is dropped before a new one is posted. Rapid page changes then
            // give a single relayout, 300 ms after the last selection, which re-runs onMeasure for
            // the new page.
            override fun onPageSelected(position: Int) {
                handler.removeMessages(333)
                handler.sendEmptyMessageDelayed(333, DELAY_TIME)
            }

        })
    }

    companion object {
        /** 页面选中后请求重新布局的延迟，单位毫秒 */
        const val DELAY_TIME: Long = 300L
    }
}
