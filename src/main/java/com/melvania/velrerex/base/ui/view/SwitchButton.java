/*
 * Wraps SwitchCompat so a caller can pass an OnToggleListener and receive the SwitchButton itself,
 * rather than a plain CompoundButton, with each new checked state.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that reports each change to an OnToggleListener.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnToggleListener listener) {
        if (listener == null) {
            // The cast selects the inherited overload, because a bare null would match both
            // setOnCheckedChangeListener methods. Passing null clears any listener set before.
            super.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            return;
        }
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards only the new state; buttonView is this same switch and is replaced by
                // the typed reference.
                listener.onToggled(SwitchButton.this, isChecked);
            }
        });
    }

    /** Told when the switch is turned on or off; a listener only interested in being set need not override. */
    public interface OnToggleListener {
        default void onToggled(SwitchButton button, boolean checked) {
        }
    }
}
