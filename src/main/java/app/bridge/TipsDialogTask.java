/*
 * Main-thread task for result 35 that opens a GreetUseUpDialog on the top activity, filled from
 * the answer's data object.
 */
package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.GreetUseUpDialog;

import com.alibaba.fastjson.JSONObject;

public final class TipsDialogTask implements Runnable {
    public final JSONObject payload;

    public TipsDialogTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        JSONObject payload = this.payload;
        try {
            JSONObject data = payload.getJSONObject("data");
            AppCompatActivity activity = ActivityStack.getInstance().top();
            if (activity != null) {
                // A missing button_status gives a null Boolean whose unboxing throws, so no dialog
                // opens and the error is printed; missing strings are passed as null.
                GreetUseUpDialog dialog = new GreetUseUpDialog(activity, data.getString("bg_url"),
                        data.getString("tips_schema"), data.getString("tips"), data.getBoolean("button_status").booleanValue(),
                        data.getString("button_text"), data.getString("touid"));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
