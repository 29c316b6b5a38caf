/*
 * Handles the reply to a gift sent through GiftSendAction. On success it closes the loading dialog
 * first. Then, for a live activity, it opens recharge on -5, shows an OK/upgrade dialog on -21,
 * and toasts the server message for other non-1 codes; result 1 needs nothing more. On failure it
 * closes the loading dialog and toasts a network error, unless the activity is finishing.
 */
package app.avchat.recharge;

import android.app.Activity;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

public class GiftSendCallback extends LegacyJsonResponseHandler {

    public final LoadingDialog loadingDialog;
    public final Activity activity;
    public final String touid;

    public GiftSendCallback(Class clazz, LoadingDialog loadingDialog, Activity activity, String touid) {
        super(clazz);
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.touid = touid;
    }

    @Override
    public void onFailure(Throwable error) {
        Activity activity = this.activity;

        // If the activity is finishing, the loading dialog is left open and no toast is shown.
        if (activity.isFinishing()) {
            return;
        }
        ProgressDialogUtil.dismissLoading(loadingDialog);
        ToastUtil.showToast(ContextApplication.appContext.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {

        Activity activity = this.activity;
        // Dismissed before any check, so every reply closes it, even for a finishing activity.
        ProgressDialogUtil.dismissLoading(loadingDialog);

        if (response.getResult() == 1) {
        } else if (activity.isFinishing()) {
            return;
        } else if (response.getResult() == -5) {
            Analytics.getInstance().trackAlert("1v1", "send_gift_energy_shortage");
            AVChatLauncher.showRechargeDialog(activity, touid);
        } else if (response.getResult() == -21) {
            // Neither back nor an outside touch closes it; only its two buttons do.
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentText(response.getMsg());
            DialogDismissListener dismissListener = new DialogDismissListener(dialog);
            dialog.positiveButton.setText("确定");
            dialog.showPositiveButton(dismissListener);
            RoyalCenterDialogClickListener upgradeListener = new RoyalCenterDialogClickListener(dialog, activity);
            dialog.negativeButton.setText("去升级");
            dialog.showNegativeButton(upgradeListener);
            dialog.show();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
