package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.UnverifyDialog;
import app.ui.dialog.VideoCheckWaitingDialog;

import java.util.Map;

/**
 * Runnable that shows a dialog on the current top activity, chosen by the "state" field inside the
 * "data" object of the params.
 */
public final class DialogRunnable implements Runnable {
    public final e.c.a.e_2 params;
    public final Map extras;

    public DialogRunnable(e.c.a.e_2 jsonObject, Map map) {
        super();
        this.params = jsonObject;
        this.extras = map;
    }

    public void run() {
        e.c.a.e_2 params = this.params;
        Map map = this.extras;
        try {
            e.c.a.e_2 data = params.l("data");
            String str = data.o("state");
            // Only "verify" and "wait" show anything; any other state, including a missing one,
            // does nothing.
            boolean equals = "verify".equals(str);
            if (equals) {
                AppCompatActivity activity = ActivityStack.getInstance().top();
                // With no activity on the stack the dialog is skipped, because a dialog needs a
                // window to attach to.
                if (activity != null) {
                    UnverifyDialog dialog = new UnverifyDialog(activity, data.i("is_show_coin_icon"), data.o("title"), data.o("content"), data.o("btn_txt"), data.o("close_but_txt"), map);
                    dialog.show();
                }
            } else {
                boolean equals2 = "wait".equals(str);
                if (equals2) {
                    AppCompatActivity activity = ActivityStack.getInstance().top();
                    if (activity != null) {
                        VideoCheckWaitingDialog vcw = new VideoCheckWaitingDialog(activity, data.o("title"), data.o("content"), data.o("btn_txt"));
                        vcw.show();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
