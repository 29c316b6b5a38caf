/*
 * Gives an ImageView press feedback without a drawable selector. Each drawable state change checks
 * the pressed flag and then puts on or takes off a grey multiply filter.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that darkens its picture while it is pressed, as touch feedback on clickable
 * pictures (the feed images).
 */
public class ColorFilterImageView extends ImageView {
    /** Grey multiplied over the picture while pressed. */
    private static final int PRESSED_FILTER = Color.GRAY;

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The pressed flag follows the current touch, so a release or cancel clears the filter on
        // the next state change. White pixels turn grey and black stays black.
        if (isPressed()) {
            setColorFilter(PRESSED_FILTER, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
