/*
 * Handles the server reply to a request started from a SweetTipsDialog, and closes that dialog in
 * both callbacks. A result of 1 runs the dialog's callback. A result of -5 records an analytics
 * event and opens the recharge activity for the dialog's user. Any other result shows the server's
 * message, and a failed request shows the network-failure string.
 */
package app.ui.misc;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import app.util.ToastUtil;

public class CloseFriendResponseHandler extends LegacyJsonResponseHandler {

    public final SweetTipsDialog owner;

    public CloseFriendResponseHandler(SweetTipsDialog owner, Class<?> clazz) {
        super(clazz);

        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if(httpBaseResponse.getResult() == 1) {
            if(owner.callback != null) {
                owner.callback.onAction();
            }
        } else if(httpBaseResponse.getResult() == -5) {
            Analytics.getInstance().onEvent("1v1", "become_closefriend");
            // Builds the recharge intent from the dialog's activity and userId, then starts it so
            // it slides in from the bottom while the current screen fades out.
            Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(owner.activityRef.get(), "1v1", owner.userId);
            owner.activityRef.get().startActivity(intent);
            owner.activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        } else {
            ToastUtil.showToast(httpBaseResponse.getMsg());
        }

        // Reached after whichever result branch ran, so the dialog closes on every successful
        // reply.
        owner.dismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        owner.dismiss();
        ToastUtil.showToast(owner.activityRef.get().getString(R.string.fail_to_net));
    }
}
