/*
 * Lets the user drag a small preview view and tap it to swap video surfaces. DOWN stores the press
 * point and the finger's offset inside smallSizePreviewLayout on the shared ChatingView. MOVE,
 * once past the view's limit, sets the view's margins to the finger position minus that offset,
 * clamped inside the screen margins held in previewRect. UP within 5 px of the press swaps the
 * surfaces and toggles the large view. DOWN must come first, because the other branches read what
 * it stores.
 */
package app.pay.recharge.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.melvania.velrerex.biz.dratatec.views.ChatingView
import com.netease.nim.uikit.common.util.sys.ScreenUtil

class ChatingViewDragListener(val chatingView: ChatingView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val parentView = ChatingView.initialState
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                chatingView.lastState = rawX
                chatingView.pendingState = rawY

                val location = IntArray(2)
                chatingView.smallSizePreviewLayout!!.getLocationOnScreen(location)
                // Offset of the finger inside the preview, so the view does not jump under the
                // finger while it is dragged.
                chatingView.cachedWidth = rawX - location[0]
                chatingView.cachedHeight = rawY - location[1]
            }
            MotionEvent.ACTION_MOVE -> {
                // The larger of the x and y distances from the press point must exceed limit
                // before the view moves.
                if (Math.max(Math.abs(chatingView.lastState - rawX), Math.abs(chatingView.pendingState - rawY)) > chatingView.limit) {

                    if (chatingView.previewRect == null) {
                        val left = ScreenUtil.dip2px(10.0f)
                        val top = ScreenUtil.dip2px(20.0f)

                        val right = ScreenUtil.dip2px(10.0f)
                        // Created once and then reused; its four fields are margins from the
                        // screen edges, not a rectangle's coordinates.
                        chatingView.previewRect = Rect(left, top, right, ScreenUtil.dip2px(70.0f))
                    }

                    // keep the preview inside the screen, minus the margins in previewRect
                    var left =
                        rawX - chatingView.cachedWidth
                    // Example: with screen width 1080, view width 300, right margin 30, rawX 1000
                    // and cachedWidth 50, the left edge would be 950; 950 + 300 >= 1050, so left
                    // becomes 1080 - 300 - 30 = 750.
                    if (rawX - chatingView.cachedWidth <= chatingView.previewRect!!.left) {
                        left = chatingView.previewRect!!.left
                    } else if (rawX - chatingView.cachedWidth + v.width >= ScreenUtil.screenWidth - chatingView.previewRect!!.right) {
                        left = ScreenUtil.screenWidth - v.width - chatingView.previewRect!!.right
                    }
                    var top = rawY - chatingView.cachedHeight
                    if (rawY - chatingView.cachedHeight <= chatingView.previewRect!!.top) {
                        top = chatingView.previewRect!!.top
                    } else if (rawY - chatingView.cachedHeight + v.height >= ScreenUtil.screenHeight - chatingView.previewRect!!.bottom) {
                        top = ScreenUtil.screenHeight - v.height - chatingView.previewRect!!.bottom
                    }

                    // The cast requires the view to sit in a FrameLayout; NO_GRAVITY makes the
                    // margins count from the parent's top-left.
                    val layoutParams = v.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.NO_GRAVITY
                    layoutParams.leftMargin = left
                    layoutParams.topMargin = top
                    v.layoutParams = layoutParams
                }
            }
            MotionEvent.ACTION_UP -> {
                // a release close to the press point counts as a tap
                if (Math.max(Math.abs(chatingView.lastState - rawX), Math.abs(chatingView.pendingState - rawY)) <= 5) {
                    chatingView.swapSurfaceViews()
                    chatingView.toggleSelfLarge()
                }
            }
        }
        // Consuming DOWN keeps MOVE and UP coming to this listener.
        return true

    }
}
