/*
 * Sets up a PopupWindow once in its constructor, so subclasses only supply content and a position.
 */
package com.netease.nim.uikit.popuwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's small popup menus: sized to its content, focusable, and dismissed by a tap
 * outside it.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, the popup takes key events, so the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
