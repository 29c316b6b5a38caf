/*
 * Holds one TabStripLayout as its scrolled child; tabStrip, tabContainer and indicatorView are
 * three names for that one strip. Tapping a tab TextView runs onClick, which recolours the old and
 * new tabs and animates the strip's indicatorRect to the new tab over 200 ms. It then scrolls to
 * centre the tab and passes the tab's Integer tag to checkedListener. The colour and width setters
 * only store values that later taps read.
 */
package com.melvania.velrerex.my.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * A scrolling row of text tabs with an indicator bar under the selected one. The caller adds the
 * tab views to tabContainer, each with its index as tag and this layout as click listener; a tap
 * selects the tab, slides the indicator under it, scrolls it toward the middle and tells the
 * CheckedListener.
 */
public class TabLayout extends HorizontalScrollView implements View.OnClickListener {

    /** Told of the index of each tab the user selects. */
    public interface CheckedListener {
        /**
         * The default does nothing, so a listener may implement nothing.
         */
        default void onChecked(int position) {
        }
    }

    public final TabStripLayout tabStrip;
    /** The strip the tabs are added to (the same strip). */
    public final TabStripLayout tabContainer;
    /** The view drawing the indicator (the same strip). */
    public final TabStripLayout indicatorView;
    /**
     * The tab shown in selectedColor; null until the first tap.
     */
    public TextView selectedTab;
    public TextView previousTab;
    /**
     * Sets the indicator width only when fixedTabWidth is set and the value is positive.
     */
    public int tabWidth;
    public boolean fixedTabWidth;
    public int normalColor = 0xFF999999;
    public int selectedColor = 0xFFFF0F67;
    public CheckedListener checkedListener;
    /**
     * The running slide, kept so that a new tap can cancel it.
     */
    private ValueAnimator indicatorAnimator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroll view's width when the tabs are
        // narrower.
        setFillViewport(true);
        tabStrip = new TabStripLayout(context);
        tabContainer = tabStrip;
        indicatorView = tabStrip;
        // The indicator takes the selected text colour; changing selectedColor later does not
        // change this paint.
        tabStrip.indicatorPaint.setColor(selectedColor);
        addView(tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int dp2px(int dp) {
        // Rounds to the nearest pixel: 2 dp at density 1.5 gives 3.5, which the cast turns into 3.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    /** Width of each tab, in pixels; fixed keeps every tab (and the indicator) at that width. */
    public void setTabWidth(int width, boolean fixed) {
        tabWidth = width;
        fixedTabWidth = fixed;
    }

    public void setOnSelectedCallBack(CheckedListener listener) {
        checkedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            return;
        }
        TextView tab = (TextView) v;
        // Only the tab losing selection is reset. Tapping the selected tab again leaves it
        // coloured and still runs the slide, scroll and callback again.
        if (selectedTab != null && selectedTab != tab) {
            selectedTab.setTextColor(normalColor);
        }
        selectedTab = tab;
        tab.setTextColor(selectedColor);
        moveIndicatorTo(tab);
        // Scrolls so the tab is centred. Example: for a view 1000 wide and a tab at left 1200 that
        // is 200 wide, 1200 - 400 = 800 puts the tab at 400..600 on screen.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        Object tag = tab.getTag();
        // Tabs without an Integer tag are still selected, but the listener is not told.
        if (checkedListener != null && tag instanceof Integer) {
            checkedListener.onChecked((Integer) tag);
        }
    }

    /** Slides the indicator band (2 dp along the bottom) under tab. */
    private void moveIndicatorTo(TextView tab) {
        // The band's vertical position comes from this view's height, which the strip matches.
        final float top = getHeight() - dp2px(2);
        final float bottom = getHeight();
        final float toLeft = tab.getLeft();
        final float toWidth = fixedTabWidth && tabWidth > 0 ? tabWidth : tab.getWidth();
        RectF current = tabStrip.indicatorRect;
        // With no earlier rect the slide starts at the target, so the first selection appears
        // without moving; an empty rect also takes the target width.
        final float fromLeft = current != null ? current.left : toLeft;
        final float fromWidth = current != null && !current.isEmpty() ? current.width() : toWidth;
        if (indicatorAnimator != null) {
            // Cancelling keeps an unfinished slide from writing rects after the new one starts.
            indicatorAnimator.cancel();
        }
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        indicatorAnimator.setDuration(200);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float left = fromLeft + (toLeft - fromLeft) * fraction;
                float width = fromWidth + (toWidth - fromWidth) * fraction;
                // Each frame hands the strip a new rect, which invalidates it and draws the band
                // there.
                tabStrip.setRectF(new RectF(left, top, left + width, bottom));
            }
        });
        indicatorAnimator.start();
    }
}
