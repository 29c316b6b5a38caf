/*
 * Main-thread task for result -10017 that replaces any remote notice dialog with a new one built
 * from the answer's data object, keeping the open dialog in ResponseInterceptors.currentDialog.
 */
package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.ForbiddenDialog;
import app.ui.dialog.TipsDialog;

import com.alibaba.fastjson.JSONObject;

public final class RemoteDialogTask implements Runnable {
    public final JSONObject payload;

    public RemoteDialogTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        JSONObject payload = this.payload;
        try {
            JSONObject data = payload.getJSONObject("data");
            String rtObject = data.getString("rt_object");
            String rtTitle = data.getString("rt_title");
            String rtContent = data.getString("rt_content");
            String rtDesc = data.getString("rt_desc");
            // The old dialog is closed and cleared even when no activity is on top to show the new
            // one.
            if (ResponseInterceptors.currentDialog != null) {
                ResponseInterceptors.currentDialog.dismiss();
                ResponseInterceptors.currentDialog = null;
            }
            AppCompatActivity activity = ActivityStack.getInstance().top();
            if (activity != null) {

                // Null-safe check: rt_object "own" gives a ForbiddenDialog with title, content and
                // description; any other value, null included, gives a TipsDialog with only the
                // title and a fixed confirm label.
                if ("own".equals(rtObject)) {
                    ResponseInterceptors.currentDialog = new ForbiddenDialog(activity, rtTitle, rtContent, rtDesc);
                } else {
                    ResponseInterceptors.currentDialog = new TipsDialog(activity, null, rtTitle, "确定", false);
                }
                ResponseInterceptors.currentDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
