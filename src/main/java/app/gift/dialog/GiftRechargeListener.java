/*
 * Reports the outcome of a video-call check started from GiftDialog as toasts: a network-failure
 * message when no response arrived, or the server's message when the result is not 1; a result of
 * 1 shows nothing.
 */
package app.gift.dialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.util.ToastUtil;

public final class GiftRechargeListener implements RechargeHelper.RechargeResultListener {

    public final GiftDialog host;

    public GiftRechargeListener(GiftDialog host) {
        this.host = host;
    }

    @Override
    public final void result(HttpBaseResponse response) {
        GiftDialog activity = host;
        if (response == null) {
            ToastUtil.showToast(activity.context.getResources().getString(R.string.fail_to_net));
        } else if (response.getResult() != 1) {

            ToastUtil.showToast(response.getMsg());
        }
    }

}
