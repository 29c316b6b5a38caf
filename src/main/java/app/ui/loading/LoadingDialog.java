/*
 * A dialog that can be shown after a delay and can never be shown again once dismissed.
 * showDelayed posts showRunnable on a main-looper Handler. dismiss cancels that post and nulls the
 * handler, and show only proceeds while the handler is non-null. The shown flag makes dismiss call
 * the superclass only for a dialog this class actually displayed.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.support.Logger;

public class LoadingDialog extends Dialog {

    public boolean shown = false;

    /**
     * Delay before showDelayed displays the dialog, in milliseconds; the default of 1000 is one
     * second.
     */
    public int delayMillis = 1000;

    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public Handler handler;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The main looper makes the delayed show run on the UI thread whichever thread calls
        // showDelayed.
        handler = new Handler(Looper.getMainLooper());
    }

    public void showDelayed() {
        try {
            // After dismiss the handler is null, so the resulting NullPointerException is caught
            // here and the dialog is not shown.
            handler.postDelayed(showRunnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacks(showRunnable);
        }
        handler = null;
        if (isShowing() && shown) {
            try {
                String message = "dismiss " + this;
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // Once dismissed, the handler is cleared and the dialog is never shown again
        if (handler != null) {
            try {
                String message = "show " + this;
                super.show();
                // Set only after super.show returns normally, so a failed show leaves dismiss as a
                // no-op.
                shown = true;
            } catch (Exception e) {
                Logger.instance.logError("show " + this, e);
            }
        }
    }
}
