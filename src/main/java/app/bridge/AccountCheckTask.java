package app.bridge;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;

import com.melvania.velrerex.bean.http.AccountBasecheckResponse;

import app.ui.dialog.UniversalDialog;

import e.c.a.a_2;
import e.c.a.e_2;

/**
 * Shows the account check dialog from the payload's "data"; showAlert is true for -10025 and false
 * for -10024.
 */
public final class AccountCheckTask implements Runnable {
    public final e_2 payload;
    public final boolean showAlert;

    public AccountCheckTask(e_2 payload, boolean showAlert) {
        this.payload = payload;
        this.showAlert = showAlert;
    }

    @Override
    public final void run() {
        e_2 payload = this.payload;
        boolean showAlert = this.showAlert;
        try {
            e_2 data = payload.l("data");
            // Converts by re-serializing "data" to JSON.
            AccountBasecheckResponse.AccountBasecheck basecheck = a_2.f(data.toJSONString(),
                    AccountBasecheckResponse.AccountBasecheck.class);
            AppCompatActivity activity = ActivityStack.getInstance().top();
            // With no activity on the stack the dialog is skipped silently.
            if (activity != null) {
                UniversalDialog dialog = new UniversalDialog(activity, basecheck, showAlert);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
