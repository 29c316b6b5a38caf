/*
 * Base dialog that reports scene changes to SessionHelper. Showing marks the scene busy, and
 * dismissing re-checks the current scene; any exception during dismissal is printed, not thrown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import app.core.async.Scene;
import app.core.async.SessionHelper;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            SessionHelper.checkCurrentScene();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        SessionHelper.updateScene(Scene.busy);
    }

}
