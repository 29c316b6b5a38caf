/*
 * Splits its height into equal cells, one per letter, and draws each letter centred in its cell,
 * with the selected one in a different colour. A touch maps the finger's y position to a cell.
 * Down and move report a cell once, when it changes, and highlight it. Lifting or cancelling
 * reports the last cell with isTouched false and clears the highlight. setIndexList replaces the
 * letters and clears the selection.
 */
package com.melvania.velrerex.base.ui.view.areacode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index beside the area code list: draws the section letters top to bottom and
 * tells its listener which letter is under the finger while it is touched or dragged.
 */
public class AreaIndexView extends View {

    /** Told the index and letter under the touch; isTouched is false once the finger lifts. */
    public interface OnSelectedListener {
        void onSelected(int position, String letter, boolean isTouched);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private OnSelectedListener listener;
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int selected = -1;

    public AreaIndexView(Context context) {
        this(context, null);
    }

    public AreaIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; null leaves the
     * index empty.
     */
    public void setIndexList(List<String> indexList) {
        letters.clear();
        if (indexList != null) {
            letters.addAll(indexList);
        }
        selected = -1;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cellHeight = (float) getHeight() / letters.size();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the text's vertical middle at the cell's middle. top is negative, so with
        // cellHeight 40, top -30 and bottom 8 the baseline sits (40 - 8 + 30) / 2 = 31 px into the
        // cell.
        float baselineOffset = (cellHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF7B61FF") : Color.parseColor("#FF666666"));
            canvas.drawText(letters.get(i), x, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The cell under the finger is clamped because a drag can leave the view. Height 260 with
        // 26 letters and y = 135 gives 13.5, truncated to 13; a y above the top or below the
        // bottom ends at 0 or 25.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A cell is reported only when it differs from the last one, so holding still on a
                // letter does not repeat the callback.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelected(index, letters.get(index), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSelected(index, letters.get(index), false);
                }
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
