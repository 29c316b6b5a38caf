/*
 * Image view that paints a small red dot in its top right corner until first tapped, using the
 * React Native async-storage database as its flag store under the key clicked_new_beauty. onDraw
 * shows the dot while that key is missing or holds "true"; onClick writes "false" when the key is
 * missing and redraws. Each tap then goes on to a listener set through setOnClickListener and to a
 * parent that has its own listener.
 */
package com.melvania.velrerex.rn.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.coroutine.context.CommonParams;
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier;

public class PointImageView extends AppCompatImageView implements View.OnClickListener {

    public Paint paint;

    public boolean initialized = false;

    public OnClickListener clickListener;


    /**
     * Guarded so repeated calls keep one paint and one self-registration; super.setOnClickListener
     * is used so clickListener is not overwritten.
     */
    public final void init() {
        if (initialized) {
            return;
        }

        initialized = true;

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        super.setOnClickListener(this);
    }

    public PointImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public PointImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PointImageView(final Context context) {
        super(context);

        init();
    }

    @Override
    public void onClick(final View view) {
        SQLiteDatabase database = ReactDatabaseSupplier.getInstance(getContext()).get();
        final String value = CommonParams.getStoredValue(database, "clicked_new_beauty");
        // Stays true when the key already exists, so the view still redraws; it turns false only
        // when the insert returns -1, SQLiteDatabase's failure result.
        boolean insert = true;
        if (value == null) {
            ContentValues values = new ContentValues();
            values.put("key", "clicked_new_beauty");
            values.put("value", Boolean.FALSE.toString());
            final long catalystLocalStorage = ReactDatabaseSupplier.getInstance(getContext()).get().insertWithOnConflict("catalystLocalStorage", null, values, 5);
            if (-1L == catalystLocalStorage) {
                insert = false;
            }
        }
        if (insert) {
            this.invalidate();
        }

        if (clickListener != null) {
            clickListener.onClick(view);
        }
        if (this.getParent() != null && this.getParent() instanceof View) {
            final View parent = (View) this.getParent();
            if (parent.hasOnClickListeners()) {
                // The parent's click handling runs after this view's, so one tap reaches both.
                parent.performClick();
            }
        }
    }

    public int width = 0;

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);


        SQLiteDatabase database = ReactDatabaseSupplier.getInstance(getContext()).get();
        final String value = CommonParams.getStoredValue(database, "clicked_new_beauty");
        boolean showPoint = value == null || "true".equals(value);
        if (showPoint) {
            // Centre is 10 px in from the right and top with radius 10, so at width 120 the dot
            // spans x 100 to 120 and y 0 to 20; before the first size change width is 0 and the
            // dot sits off the left edge.
            canvas.drawCircle(width - 10, 10, 10, paint);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    /**
     * Passing null also unregisters this view's own handler, so taps then no longer write the
     * flag.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        this.clickListener = l;

        if (l != null) {
            super.setOnClickListener(this);
        } else {
            super.setOnClickListener(null);
        }
    }
}
