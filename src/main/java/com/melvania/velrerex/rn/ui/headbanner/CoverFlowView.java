/*
 * Lays every adapter view out at one centred spot and moves them apart with translation, scale and
 * alpha, all computed from a float offset. The offset is changed by setSelection and advanceBy
 * through scrollTo, which either sets it at once or runs a ValueAnimator that sets it each frame.
 * setOffset wraps the offset into one lap and reapplies the transforms. A drawing order sorted by
 * distance keeps the middle item on top. Any change the adapter reports rebuilds all children
 * through populate.
 */
package com.melvania.velrerex.rn.ui.headbanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.headbanner.coverflow.CoverFlowBaseAdapter;
import app.headbanner.coverflow.CoverFlowLayoutRunnable;

/**
 * A looping cover flow: the adapter's views side by side, the selected one in the middle at full
 * size and its neighbours smaller, fainter and behind it. The position is a float, so scrolling
 * between two items slides and scales them smoothly.
 */
public class CoverFlowView extends ViewGroup {
    /** Width of an item, as a share of the view's width. */
    private static final float ITEM_WIDTH = 0.6f;
    /** Distance between two item centres, as a share of an item's width. */
    private static final float SPACING = 0.55f;
    /**
     * Length of one animated scroll, in milliseconds.
     */
    private static final long SCROLL_DURATION = 400L;

    private CoverFlowBaseAdapter<?> adapter;
    private final List<View> itemViews = new ArrayList<>();
    /** The item shown in the middle; fractions lie between two items. */
    private float offset;
    /**
     * The running scroll animation, if any; scrollTo cancels it before starting another so two
     * animators never write the offset at once.
     */
    private ValueAnimator scroller;

    /**
     * Any adapter change, whether changed or invalidated, rebuilds every child rather than
     * updating single items.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this flag the view never calls getChildDrawingOrder, and the neighbours would be
        // drawn in index order, possibly over the middle item.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(CoverFlowBaseAdapter<?> adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view;
        // a null adapter leaves the view empty.
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(dataObserver);
        }
        populate();
    }

    /** Makes item position the middle one, sliding there when animate is set. */
    public void setSelection(int position, boolean animate) {
        scrollTo(position, animate);
    }

    /** Slides on by delta items (1 is the next one). */
    public void advanceBy(float delta) {
        // While a scroll is still running, the start is rounded to the nearest whole item, so
        // quick repeated calls land on items. Example: offset 2.6 mid-animation and delta 1 give
        // from 3 and target 4, not 3.6.
        float from = scroller != null && scroller.isRunning() ? Math.round(offset) : offset;
        scrollTo(from + delta, true);
    }

    private void scrollTo(float target, boolean animate) {
        if (scroller != null) {
            scroller.cancel();
        }
        if (!animate) {
            setOffset(target);
            return;
        }
        // The target may lie outside 0..count; setOffset wraps each animated value. Example: with
        // 5 items, going from 4 to 5 shows 4.0 to 4.99 and then 0, which is a continuous step
        // around the loop.
        scroller = ValueAnimator.ofFloat(offset, target);
        scroller.setDuration(SCROLL_DURATION);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        scroller.start();
    }

    private void setOffset(float value) {
        int count = itemViews.size();
        // The position stays within one lap, so it never grows without end.
        offset = count > 0 ? ((value % count) + count) % count : 0;
        applyTransforms();
        invalidate();
    }

    /** Builds one child per adapter item, reusing the views the adapter gave before. */
    private void populate() {
        // The old views are kept so the adapter can reuse them as convert views by index; item i
        // gets the old view i, if there was one.
        List<View> old = new ArrayList<>(itemViews);
        removeAllViews();
        itemViews.clear();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            View convert = i < old.size() ? old.get(i) : null;
            View view = adapter.getView(i, convert, this);
            // addView fails for a view that still has a parent, so a returned view that is
            // attached elsewhere is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemViews.add(view);
            addView(view);
        }
        // Rewraps the offset for the new item count and sets transforms on the new children.
        setOffset(offset);
        post(new CoverFlowLayoutRunnable(this));
    }

    /** Signed distance of item i from the middle, the shorter way round the loop. */
    private float distance(int i) {
        int count = itemViews.size();
        float d = i - offset;
        if (count > 0) {
            // The difference is first wrapped into 0..count and then shifted by -count when it
            // lies past half the loop. Example: 5 items, offset 0.5, item 4: d = 3.5 > 2.5 gives
            // -1.5, so item 4 is on the left; item 1 gives 0.5.
            d = ((d % count) + count) % count;
            if (d > count / 2f) {
                d -= count;
            }
        }
        return d;
    }

    private void applyTransforms() {
        // getWidth is 0 before layout, which puts every item at translation 0; onLayout applies
        // the transforms again once the width is known.
        int width = getWidth();
        float itemWidth = width * ITEM_WIDTH;
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            float d = distance(i);
            // Scale and alpha stop shrinking two items out: scale runs from 1 to 0.6 and alpha
            // from 1 to 0.4. Translation uses the unclamped d.
            float abs = Math.min(Math.abs(d), 2f);
            float scale = 1f - 0.2f * abs;
            // Example: width 1000 gives item width 600, so a neighbour at d = 1 moves 600 * 0.55 =
            // 330 px and is drawn at scale 0.8 and alpha 0.7.
            view.setTranslationX(d * itemWidth * SPACING);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f - 0.3f * abs);
            // Items more than two places from the middle are hidden.
            view.setVisibility(Math.abs(d) > 2f ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets exactly 60% of the width and the full height; the spec sizes are used
        // whatever the spec mode.
        int childWidth = MeasureSpec.makeMeasureSpec((int) (width * ITEM_WIDTH), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (View view : itemViews) {
            view.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (View view : itemViews) {
            // All children are placed at the same centred spot; only the translation from
            // applyTransforms separates them.
            int left = (width - view.getMeasuredWidth()) / 2;
            view.layout(left, 0, left + view.getMeasuredWidth(), height);
        }
        applyTransforms();
    }

    /** The items nearest the middle are drawn last, on top. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Child indices are sorted by descending distance from the middle, so the farthest item is
        // drawn first and the middle item last. Example: 5 items at offset 0 give distances 0, 1,
        // 2, -2, -1, so item 0 is drawn last.
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, new java.util.Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(distance(b)), Math.abs(distance(a)));
            }
        });
        return order[drawingPosition];
    }
}
