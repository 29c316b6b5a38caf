/*
 * Touch listener that lets a floating view be dragged around the screen while it stays inside
 * fixed margins, and treats a near-still tap as a click. ACTION_DOWN records the touch point and
 * its offset from the target's top-left corner. Once the finger has moved at least 10 px on either
 * axis, ACTION_MOVE clamps the new top-left to the margins and writes it into the view's
 * FrameLayout params. ACTION_UP forwards a click when the total movement is 5 px or less.
 */
package app.chat.p2p;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 可拖拽悬浮窗的触摸监听，限制在屏幕边距内
 */
public class DraggableTouchListener implements View.OnTouchListener {
    /**
     * View whose on-screen position sets the grab offset; it is also the view passed to
     * clickListener.
     */
    public FrameLayout target;
    /**
     * Optional; when null, taps are ignored.
     */
    public View.OnClickListener clickListener;
    /**
     * Distance from the target's edge to the touch point at ACTION_DOWN, kept so the view does not
     * jump under the finger.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Raw touch point at ACTION_DOWN; the move and tap thresholds are measured from here, not from
     * the previous event.
     */
    public int downX;
    public int downY;
    /**
     * Allowed inset from each screen edge in px, created on the first real move.
     */
    public Rect margin;

    public DraggableTouchListener(FrameLayout target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                offsetX = x - location[0];
                offsetY = y - location[1];
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = Math.abs(downX - x);
                int moveY = Math.abs(downY - y);
                int moveXY = Math.max(moveX, moveY);
                // Movement under 10 px counts as jitter: down at (100,200) and now at (106,203)
                // gives 6, so the view stays put.
                if (moveXY < 10) {
                    break;
                }
                if (margin == null) {
                    // 10dp left and right, 20dp top, 70dp bottom, converted to px.
                    margin = new Rect(ScreenUtil.dip2px(10), ScreenUtil.dip2px(20), ScreenUtil.dip2px(10), ScreenUtil.dip2px(70));
                }
                int mx;
                // Example: the finger at x=300 with offsetX=40 gives a left edge of 260. At or
                // below margin.left it snaps to the margin; if 260 plus the view width reaches
                // screenWidth minus margin.right, the view is pinned so its right edge sits on
                // that margin.
                if (x - offsetX <= margin.left) {
                    mx = margin.left;
                } else if (x - offsetX + view.getWidth() >= ScreenUtil.screenWidth - margin.right) {
                    mx = ScreenUtil.screenWidth - view.getWidth() - margin.right;
                } else {
                    mx = x - offsetX;
                }
                int my;
                if (y - offsetY <= margin.top) {
                    my = margin.top;
                } else if (y - offsetY + view.getHeight() >= ScreenUtil.screenHeight - margin.bottom) {
                    my = ScreenUtil.screenHeight - view.getHeight() - margin.bottom;
                } else {
                    my = y - offsetY;
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Gravity is cleared so that leftMargin and topMargin place the view from the
                // top-left corner.
                params.gravity = 0;
                params.leftMargin = mx;
                params.topMargin = my;
                view.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                int upX = Math.abs(downX - x);
                int upY = Math.abs(downY - y);
                int upXY = Math.max(upX, upY);
                // Only the down-to-up distance is checked, so a drag that ends near its start
                // still counts as a click.
                if (upXY <= 5) {
                    if (clickListener != null) {
                        clickListener.onClick(target);
                    }
                }
                break;
            default:
                break;
        }
        // The event is always consumed, so the view's own click handling never fires; taps reach
        // clickListener only through ACTION_UP.
        return true;
    }

}
