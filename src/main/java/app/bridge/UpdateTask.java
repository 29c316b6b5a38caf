/*
 * Main-thread task for result -1403 that offers an app update on the top activity when the
 * answer's updateType is 4 or 5.
 */
package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.MessageDialog;

import com.alibaba.fastjson.JSONObject;

public final class UpdateTask implements Runnable {
    public final JSONObject payload;

    public UpdateTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        JSONObject payload = this.payload;
        try {
            JSONObject data = payload.getJSONObject("data");
            // A missing updateType reads as 0, so no dialog is shown.
            int updateType = data.getIntValue("updateType");
            String updateMessage = data.getString("updateMessage");
            String jumpUrl = data.getString("jumpUrl");
            // Any other update type leaves the answer without a prompt.
            if (updateType == 4 || updateType == 5) {
                AppCompatActivity activity = ActivityStack.getInstance().top();
                if (activity != null) {
                    MessageDialog dialog = new MessageDialog(activity);
                    // Touches outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentText(updateMessage);
                    // The positive button gets the dialog and jumpUrl; the negative one only
                    // dismisses.
                    OpenUrlClickListener openUrlListener = new OpenUrlClickListener(dialog, jumpUrl);
                    dialog.positiveButton.setText("立即更新");
                    dialog.showPositiveButton(openUrlListener);
                    DismissOnClickListener dismissListener = new DismissOnClickListener(dialog);
                    dialog.negativeButton.setText("取消");
                    dialog.showNegativeButton(dismissListener);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
