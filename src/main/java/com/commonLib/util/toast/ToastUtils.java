/*
 * A thin formatting layer over ToastUtil.showToast.
 */
package com.commonLib.util.toast;

import app.util.ToastUtil;

/**
 * Short toasts for the call and dating screens; the text goes through ToastUtil, so it shows on
 * the main thread and replaces the toast already on screen.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows text, formatted with String.format when args are given. Null or empty text shows
     * nothing; text that does not match its args is shown unformatted.
     */
    public static void show(String text, Object... args) {
        if (text == null || text.length() == 0) {
            return;
        }
        String message = text;
        // Without args the text is not formatted, so text such as 100% shows as it is.
        if (args != null && args.length > 0) {
            try {
                // Example: show("%d left", 3) shows "3 left". show("%d left", "x") throws a format
                // exception here, and the raw "%d left" is shown instead.
                message = String.format(text, args);
            } catch (Exception e) {
                message = text;
            }
        }
        ToastUtil.showToast(message);
    }
}
