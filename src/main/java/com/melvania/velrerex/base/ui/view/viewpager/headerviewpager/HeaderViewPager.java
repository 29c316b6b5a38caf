/*
 * Intercepts vertical drags in dispatchTouchEvent and scrolls itself between 0 and maxY, passing
 * everything else on to the children. onMeasure derives maxY from the header height and topOffset,
 * and scrollTo clamps every scroll into that range. An OverScroller continues a released drag as a
 * fling, which computeScroll steps frame by frame. A downward drag may bring the header back only
 * when the checker's isAtTop holds for the provider set through setCurrentScrollableContainer. The
 * listener hears every scroll change along with the current maxY.
 */
package com.melvania.velrerex.base.ui.view.viewpager.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import app.ui.scroll.ScrollableViewChecker;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * does: dragging up first scrolls the header out (up to topOffset from the top), and dragging
 * down first scrolls the current scrollable child to its top, then brings the header back.
 * The content below the header is made tall enough to fill the view once the header is gone.
 */
public class HeaderViewPager extends LinearLayout {

    /** Told of every change of the header's scroll. */
    public interface OnScrollListener {
        /** currentY is how far the header is scrolled out, maxY how far it can go. */
        default void onScroll(int currentY, int maxY) {
        }
    }

    /**
     * Its isAtTop answer decides whether downward drags and flings may move the header.
     */
    private final ScrollableViewChecker checker = new ScrollableViewChecker();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, so each gesture gets
     * its own tracker.
     */
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private View headerView;
    private int topOffset;
    /**
     * How far the header can scroll out: header height less topOffset, never below 0; recomputed
     * on every measure.
     */
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    /**
     * Both flags are reset on each ACTION_DOWN. Once verticalDecided is set, the drag direction
     * stays fixed for the rest of the gesture.
     */
    private boolean dragging;
    private boolean verticalDecided;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(ScrollableViewChecker.ScrollableViewProvider provider) {
        checker.viewProvider = provider;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Part of the header, in px from the top, that stays in view (under a title bar). */
    public void setTopOffset(int offset) {
        topOffset = offset;
        // maxY is only derived in onMeasure, so a new offset needs a fresh measure pass.
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header is taken only from inflated children; a view built in code keeps a null
        // header and measures as a plain LinearLayout.
        headerView = getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A clickable header consumes ACTION_DOWN, so gestures that start on it still deliver
        // their later moves here.
        if (headerView != null && !headerView.isClickable()) {
            headerView.setClickable(true);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) {
            return;
        }
        // An UNSPECIFIED height lets the header report its full natural height, however little
        // space the view has.
        measureChildWithMargins(headerView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
        maxY = Math.max(0, headerView.getMeasuredHeight() - topOffset);
        // The rest is as tall as the view less the offset, so it fills the view once scrolled.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // View 1000, header 400, offset 100: maxY is 300, the layout is measured at 1300, and 900
        // is left below the header.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    private boolean isHeaderOut() {
        return getScrollY() >= maxY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                verticalDecided = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up: lastY 500 and y 480 give 20.
                float dy = lastY - y;
                lastY = y;
                if (!verticalDecided) {
                    float shiftX = Math.abs(x - downX);
                    float shiftY = Math.abs(y - downY);
                    // With a slop of 8, moving 20 sideways and 5 down counts as sideways; moving 5
                    // sideways and 12 down counts as vertical.
                    if (shiftX > touchSlop && shiftX > shiftY) {
                        // A sideways drag belongs to the pager below.
                        verticalDecided = true;
                        dragging = false;
                    } else if (shiftY > touchSlop) {
                        verticalDecided = true;
                        dragging = true;
                    }
                }
                if (dragging) {
                    // Up: the header goes first. Down: the content goes first, until at its top.
                    boolean up = dy > 0;
                    if ((up && !isHeaderOut()) || (!up && getScrollY() > 0 && checker.isAtTop())) {
                        scrollBy(0, (int) dy);
                        // The children get a cancel so they drop their press state, and this move
                        // is consumed without reaching them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // The tracker's velocity is negated so a positive value means scrolling the
                    // header out, the same sign as dy.
                    float velocityY = -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity
                            && ((velocityY > 0 && !isHeaderOut()) || (velocityY < 0 && checker.isAtTop()))) {
                        // A fling starts from the current scroll and is bounded to 0..maxY;
                        // computeScroll then carries it forward.
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's position and posts another frame until the fling
            // ends.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // With maxY 300, scrollTo(0, 350) lands at 300 and a negative y lands at 0; scrollBy and
        // flings pass through here too.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new scroll, already clamped to 0..maxY.
            onScrollListener.onScroll(t, maxY);
        }
    }
}
