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
    public final com.alibaba.fastjson.JSONObject params;
    public final Map extras;

    public DialogRunnable(com.alibaba.fastjson.JSONObject jsonObject, Map map) {
        super();
        this.params = jsonObject;
        this.extras = map;
    }

    public void run() {
        com.alibaba.fastjson.JSONObject params = this.params;
        Map map = this.extras;
        try {
            com.alibaba.fastjson.JSONObject data = params.getJSONObject("data");
            String str = data.getString("state");
            // Only "verify" and "wait" show anything; any other state, including a missing one,
            // does nothing.
            boolean equals = "verify".equals(str);
            if (equals) {
                AppCompatActivity activity = ActivityStack.getInstance().top();
                // With no activity on the stack the dialog is skipped, because a dialog needs a
                // window to attach to.
                if (activity != null) {
                    UnverifyDialog dialog = new UnverifyDialog(activity, data.getBoolean("is_show_coin_icon"), data.getString("title"), data.getString("content"), data.getString("btn_txt"), data.getString("close_but_txt"), map);
                    dialog.show();
                }
            } else {
                boolean equals2 = "wait".equals(str);
                if (equals2) {
                    AppCompatActivity activity = ActivityStack.getInstance().top();
                    if (activity != null) {
                        VideoCheckWaitingDialog vcw = new VideoCheckWaitingDialog(activity, data.getString("title"), data.getString("content"), data.getString("btn_txt"));
                        vcw.show();
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
