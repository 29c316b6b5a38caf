/*
 * Click handler for NotifyPermissionGuideDialog. It opens the "msgSetting" route through
 * HybridRouterModule on the top activity of ActivityStack, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.rn.HybridRouterModule;

import java.util.Objects;

import app.res.ids.ActivityStack;

public final class MsgSettingClickListener implements View.OnClickListener {
    public final NotifyPermissionGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        NotifyPermissionGuideDialog guideDialog = this.dialog;
        Objects.requireNonNull(guideDialog);
        AppCompatActivity top = ActivityStack.getInstance().top();
        // With no activity on the stack nothing is opened, but the dialog is still dismissed
        // below.
        if (top != null) {
            HybridRouterModule.startActivity(top, "msgSetting", null, false);
        }
        this.dialog.dismiss();
    }

    public MsgSettingClickListener(NotifyPermissionGuideDialog notifyPermissionGuideDialog) {
        this.dialog = notifyPermissionGuideDialog;
    }
}
