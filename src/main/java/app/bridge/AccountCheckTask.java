/*
 * Shows the account check dialog for a server answer: the response interceptor posts this task to
 * the main thread, and run reads the answer's data object into an AccountBasecheck and opens a
 * UniversalDialog on the top activity, passing along whether to alert.
 */
package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;

import com.melvania.velrerex.bean.http.AccountBasecheckResponse;

import app.ui.dialog.UniversalDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class AccountCheckTask implements Runnable {
    public final JSONObject payload;
    public final boolean showAlert;

    public AccountCheckTask(JSONObject payload, boolean showAlert) {
        this.payload = payload;
        this.showAlert = showAlert;
    }

    @Override
    public final void run() {
        JSONObject payload = this.payload;
        boolean showAlert = this.showAlert;
        try {
            JSONObject data = payload.getJSONObject("data");
            // Round-trips the data object through its JSON text to bind it to AccountBasecheck; a
            // missing or malformed data object throws and ends in the catch below.
            AccountBasecheckResponse.AccountBasecheck basecheck = JSON.parseObject(data.toJSONString(),
                    AccountBasecheckResponse.AccountBasecheck.class);
            AppCompatActivity activity = ActivityStack.getInstance().top();
            // With no activity on the stack the answer is dropped and no dialog appears.
            if (activity != null) {
                UniversalDialog dialog = new UniversalDialog(activity, basecheck, showAlert);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
