/*
 * Binds a row of text tabs to a ViewPager. setViewPager builds one TextView per title in
 * tabContainer and registers pageListener on the pager. During paging, the listener records
 * currentPosition and currentOffset, the fraction of the way to the next page. scrollToCurrentTab
 * and onDraw both read these to scroll the row and to slide the indicator between a tab and the
 * next. Page selection only restyles the tab texts. All tabs share one TabClickListener that
 * receives this layout.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.misc.TabClickListener;

/**
 * A scrollable row of text tabs bound to a ViewPager: tapping a tab switches the page, paging moves
 * the underline indicator and keeps the current tab in view. Several layouts can be bound to the
 * same pager (for example a floating copy of the tab row).
 */
public class CustomSlidingTablayout extends HorizontalScrollView {

    /** Position callbacks for tab taps. */
    public interface TabSelectListener {
        /** The tab of the page already shown was tapped again. */
        void onTabReselect(int position);

        /** A tab was tapped and its page is being selected. */
        void onTabSelect(int position);
    }

    /** Holds one TextView per page title. */
    public final LinearLayout tabContainer;
    /**
     * Null until setViewPager is called.
     */
    public ViewPager viewPager;
    /** When true a tab tap switches the page at once, without the paging animation. */
    public boolean snapOnTabClick;
    /**
     * May be null.
     */
    public TabSelectListener tabSelectListener;

    /**
     * Empty until bound; setViewPager turns a null into an empty array.
     */
    private String[] titles = new String[0];
    private int currentPosition;
    /**
     * A fraction in [0, 1) of the way from currentPosition's page to the next, as reported by
     * onPageScrolled.
     */
    private float currentOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes derived from density. At density 3 the indicator is 6px high and 48px wide, and
     * the tab padding is 36px.
     */
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;
    private final int selectedColor = Color.parseColor("#333333");
    private final int normalColor = Color.parseColor("#999999");

    /**
     * One kept instance, so it can be removed from the old pager when rebinding.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called repeatedly while a page moves, so both the scroll and the indicator follow
            // the finger.
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Colours change only once a page is selected, not during the drag.
            updateTabStyles(position);
        }
    };

    public CustomSlidingTablayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab container to at least the view's width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(2 * density);
        indicatorWidth = Math.round(16 * density);
        tabPadding = Math.round(12 * density);
        indicatorPaint.setColor(selectedColor);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the tabs to pager, one tab per title, and selects the pager's current page. */
    public void setViewPager(ViewPager pager, String[] titles) {
        if (pager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        // Unregistering first stops the previous pager from still driving this layout.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = pager;
        this.titles = titles == null ? new String[0] : titles;
        pager.addOnPageChangeListener(pageListener);
        // Tabs come from titles, not from the pager's adapter, so tab i stands for page i only if
        // the two agree.
        tabContainer.removeAllViews();
        TabClickListener clickListener = new TabClickListener(this);
        for (String title : this.titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(clickListener);
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts at the pager's page with no paging offset.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        updateTabStyles(currentPosition);
        // Tab positions are only known after layout. Posting lets the first scroll and indicator
        // use real lefts and widths instead of zeros.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentTab();
                invalidate();
            }
        });
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // An index with no tab leaves every tab in the normal style.
                boolean isSelected = i == selected;
                tab.setTextColor(isSelected ? selectedColor : normalColor);
                tab.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /** Scrolls so the current tab, including the paging offset, sits in the middle. */
    private void scrollToCurrentTab() {
        // getChildAt returns null for an index out of range, such as a position with no tab.
        View tab = tabContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // The target centres the tab, moved on by the paging fraction. A tab at left 300, width
        // 100, offset 0.5 in a 400-wide view gives 300 + 50 - 150 = 200.
        int offset = (int) (currentOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 so the first tabs never ask for a negative scroll.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabContainer.getChildAt(currentPosition);
        // Skipped in the layout editor, where no pager drives the tabs.
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabContainer.getChildAt(currentPosition + 1);
        // Interpolates both edges toward the next tab. A tab at 0–100 and the next at 100–260, at
        // offset 0.25, gives 25–140, so the centre is 82.5.
        if (currentOffset > 0f && next != null) {
            left += currentOffset * (next.getLeft() - tab.getLeft());
            right += currentOffset * (next.getRight() - tab.getRight());
        }
        float center = (left + right) / 2f;
        int height = getHeight();
        // A fixed-width bar centred under that point, along the bottom edge.
        canvas.drawRect(center - indicatorWidth / 2f, height - indicatorHeight,
                center + indicatorWidth / 2f, height, indicatorPaint);
    }
}
