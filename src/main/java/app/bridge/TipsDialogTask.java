package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.GreetUseUpDialog;

import e.c.a.e_2;

/**
 * Shows the greeting-used-up dialog for result 35.
 */
public final class TipsDialogTask implements Runnable {
    public final e_2 payload;

    public TipsDialogTask(e_2 payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        e_2 payload = this.payload;
        try {
            e_2 data = payload.l("data");
            AppCompatActivity activity = ActivityStack.getInstance().top();
            if (activity != null) {
                GreetUseUpDialog dialog = new GreetUseUpDialog(activity, data.o("bg_url"),
                        data.o("tips_schema"), data.o("tips"), data.i("button_status").booleanValue(),
                        data.o("button_text"), data.o("touid"));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
