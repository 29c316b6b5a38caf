/*
 * Handles the reply to a send request from RedBagSendDialog. Result 1 shows an optional rich
 * marquee and the server message, then closes the dialog. Result -5 closes it, logs a coin
 * shortage event and opens the recharge screen. Any other result, or a network failure, clears the
 * dialog's sending flag so the user can try again.
 */
package app.redbag.dialog;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.RedBagSendResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.core.async.Analytics;
import live.room.state.RoomState;
import app.util.ToastUtil;

public class RedBagSendCallback extends LegacyJsonResponseHandler {

    public final RedBagSendDialog owner;

    public RedBagSendCallback(
            RedBagSendDialog dialog,
            Class<? extends HttpBaseResponse> responseClass
    ) {
        super(responseClass);
        this.owner = dialog;
    }

    @Override
    public void onFailure(Throwable error) {
        // Without clearing the flag, the dialog's send click would ignore every later tap.
        owner.sending = false;
        ToastUtil.showToast(owner.context.getResources().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            RedBagSendResponse sendResponse = (RedBagSendResponse) response;

            // The controller is nulled when the dialog is dismissed, so a reply arriving after
            // that skips the marquee. The marquee also needs a non-empty rich text list, and the
            // cast below assumes the controller is a CCMRoomBaseNewActivity.
            if (owner.roomController != null
                    && sendResponse.getData() != null
                    && sendResponse.getData().getRichText() != null) {
                if (sendResponse.getData().getRichText().size() > 0) {
                    ((CCMRoomBaseNewActivity) owner.roomController).showRichMarquee(
                            RoomState.Holder.INSTANCE.roomId,
                            "999",
                            sendResponse.getData().getRichText()
                    );
                }
            }

            ToastUtil.showToast(sendResponse.getMsg());
            owner.dismiss();
        } else if (response.getResult() == -5) {
            // The sending flag stays set here and in the success branch, since the dialog is
            // closed in both cases.
            owner.dismiss();
            Analytics.getInstance().onEvent("1v1", "send_redbag_coin_shortage");
            Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(owner.context, "live", RoomState.Holder.INSTANCE.roomId);
            owner.context.startActivity(intent);
        } else {
            owner.sending = false;
            ToastUtil.showToast(response.getMsg());
        }
    }
}
