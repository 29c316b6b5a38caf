/*
 * An ImageView that darkens under a press through a multiply colour filter and routes clicks to a
 * single ClickImageListener. setClickListener stores the listener and installs a platform click
 * handler that calls it.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A clickable picture (the wheel's spin button): it darkens while pressed, and keeps the listener
 * its screen gives it.
 */
public class ClickImageView extends ImageView {
    /** Grey multiplied over the picture while pressed. */
    private static final int PRESSED_FILTER = Color.GRAY;

    public ClickImageListener clickListener;

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The listener is told of each tap on the picture. */
    public void setClickListener(ClickImageListener listener) {
        this.clickListener = listener;
        // The lambda reads the field at click time, so a later setClickListener call or a direct
        // assignment to the field changes the target.
        setOnClickListener(v -> clickListener.onClick());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every drawable state change, so the filter follows press and release.
        // Multiplying by grey scales each colour channel to about half.
        if (isPressed()) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }

    /**
     * The object that owns this picture's clicks.
     */
    public interface ClickImageListener {
        void onClick();
    }
}
