/*
 * Runnable that reads the "data" object from params and, by its "state" string, shows a dialog
 * over the topmost activity: "verify" opens an UnverifyDialog that also receives extras, "wait"
 * opens a VideoCheckWaitingDialog, and any other state shows nothing. Exceptions are printed and
 * swallowed, so a malformed payload never propagates out of run.
 */
package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.UnverifyDialog;
import app.ui.dialog.VideoCheckWaitingDialog;

import java.util.Map;

public final class DialogRunnable implements Runnable {
    public final com.alibaba.fastjson.JSONObject params;
    public final Map extras;

    public DialogRunnable(com.alibaba.fastjson.JSONObject params, Map extras) {
        super();
        this.params = params;
        this.extras = extras;
    }

    public void run() {
        com.alibaba.fastjson.JSONObject params = this.params;
        Map extras = this.extras;
        try {
            // If params has no "data" object this yields null and the next line throws, which the
            // catch below absorbs.
            com.alibaba.fastjson.JSONObject data = params.getJSONObject("data");
            String state = data.getString("state");
            if ("verify".equals(state)) {
                AppCompatActivity activity = ActivityStack.getInstance().top();
                // With no activity on the stack the dialog is skipped silently.
                if (activity != null) {
                    UnverifyDialog dialog = new UnverifyDialog(activity, data.getBoolean("is_show_coin_icon"), data.getString("title"), data.getString("content"), data.getString("btn_txt"), data.getString("close_but_txt"), extras);
                    dialog.show();
                }
            } else {
                if ("wait".equals(state)) {
                    AppCompatActivity activity = ActivityStack.getInstance().top();
                    if (activity != null) {
                        VideoCheckWaitingDialog vcw = new VideoCheckWaitingDialog(activity, data.getString("title"), data.getString("content"), data.getString("btn_txt"));
                        vcw.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
