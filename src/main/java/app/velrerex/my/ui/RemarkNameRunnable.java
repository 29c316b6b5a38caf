/*
 * Shows the soft keyboard for the activity's remarkNameEdit field when run, asking the input
 * method service with SHOW_IMPLICIT.
 */
package app.velrerex.my.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melvania.velrerex.my.activity.CCMSetRemarkNameActivity;

/**
 * Opens the soft keyboard on the remark field once the screen is shown.
 */
public final class RemarkNameRunnable implements Runnable {
    public final CCMSetRemarkNameActivity activity;

    public RemarkNameRunnable(CCMSetRemarkNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then nothing happens and the keyboard stays hidden.
        if (imm != null) {
            imm.showSoftInput(activity.remarkNameEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
