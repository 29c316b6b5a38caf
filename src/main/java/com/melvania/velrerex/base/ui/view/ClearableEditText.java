/*
 * Shows a clear button in the end compound-drawable slot only while the field is focused and not
 * empty. The focus listener and the text watcher, both this object, keep that slot in step, and
 * onTouchEvent empties the text when a release lands inside the slot. hasFocus is shared between
 * the two callbacks because a text change alone does not carry the focus state.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input with a clear button at its end: the button shows while the field has focus and holds
 * text, and a tap on it empties the field.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end (right) drawable. One set in the layout is reused as the button;
        // otherwise a platform icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // About the text's height, so the button fits the line.
        int size = (int) (getTextSize() * 1.2f);
        // A 40 px text size gives a 48 px square. setCompoundDrawables does not size drawables, so
        // the bounds must be set here.
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, before the listeners are attached, so the first visible state comes from
        // focus or typing.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and swaps only the end slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on finger release and only while the button is shown, so a tap on the empty
        // slot still places the cursor as normal.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // The button lies between the total right padding, which includes the drawable and its
            // gap, and the plain padding. For example, width 500, total padding 80 and padding 16
            // give x in 420..484.
            boolean onButton = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (onButton) {
                setText("");
            }
        }
        // Always passed on, so the base class still handles focus and cursor placement for the
        // same event.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        Editable text = getText();
        setClearIconVisible(hasFocus && text != null && text.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the button stays as onFocusChange left it, so text set from code does not
        // reveal it.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
