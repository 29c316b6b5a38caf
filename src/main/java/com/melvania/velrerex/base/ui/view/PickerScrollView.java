/*
 * Keeps a copy of the choices, the index of the middle one and a drag offset in pixels. onDraw
 * places every choice from these two values, and onTouchEvent turns drag distance into index
 * changes. setData and setSelected clamp the index to the list and reset the offset, so the index
 * is always valid whenever the list is not empty.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvania.velrerex.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of choices: the selected one is drawn large in the middle, its neighbours smaller and
 * fainter above and below. Dragging turns the wheel; on release it settles on the nearest choice.
 */
public class PickerScrollView extends View {
    /** Text size of the middle choice and of the outermost ones, as fractions of the height. */
    private static final float MAX_TEXT_FRACTION = 1f / 8f;
    private static final float MIN_TEXT_FRACTION = 1f / 16f;
    /** Rows per half height. */
    private static final float ROWS_PER_HALF = 2.8f;

    /**
     * An owned list refilled by setData, so later adds or removes on the caller's list are not
     * seen.
     */
    private final List<Pickers> data = new ArrayList<Pickers>();
    private int selected;
    private float moveOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<Pickers> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A shorter list pulls the selection to its last item; an empty one resets it to 0.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        moveOffset = 0;
        invalidate();
    }

    /** Selects the choice at index, kept within the list. */
    public void setSelected(int index) {
        selected = data.isEmpty() ? 0 : Math.max(0, Math.min(index, data.size() - 1));
        moveOffset = 0;
        invalidate();
    }

    /** The middle choice, or null while there are none. */
    public Pickers getCurrentPickers() {
        return data.isEmpty() ? null : data.get(selected);
    }

    private float rowHeight() {
        // A 280 px view gives 50 px rows, so about 2.8 rows fit above and below the middle.
        return getHeight() / 2f / ROWS_PER_HALF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float half = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Each index step from the middle is one row, plus the drag; with selected 3 and no
            // drag, choice 5 sits 100 px below the centre of a 280 px view.
            float y = half + (i - selected) * row + moveOffset;
            // Choices more than a row beyond either edge cannot show, so they are skipped.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // 1 in the middle, falling to 0 at the edges.
            float nearness = Math.max(0f, 1f - Math.abs(y - half) / half);
            // The size runs from height/16 at the edges to height/8 in the middle, which is 17.5
            // to 35 px at 280 px.
            float size = getHeight() * (MIN_TEXT_FRACTION + (MAX_TEXT_FRACTION - MIN_TEXT_FRACTION) * nearness);
            paint.setTextSize(size);
            // Alpha runs from 80 at the edges to 255 in the middle.
            paint.setAlpha((int) (80 + 175 * nearness));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Uses the font's top and bottom so the text's box is centred on y.
            float baseline = y - (fm.top + fm.bottom) / 2f;
            String text = data.get(i).getShowContent();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is needed to receive the moves and the up that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows of drag move the selection; the rest stays as offset.
                while (moveOffset > row / 2 && selected > 0) {
                    selected--;
                    moveOffset -= row;
                }
                while (moveOffset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps the wheel onto the choice now selected.
                moveOffset = 0;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer going down, go to View's own handling.
                return super.onTouchEvent(event);
        }
    }
}
