/*
 * Handles a recharge result for P2PMessageFragment. A null response counts as a network failure
 * and shows the network-error toast. A missing chat price shows either an error toast or the
 * config error dialog, depending on needRetry. Otherwise the response is read as
 * RechargeSuccessResponse, and its coin, bean and gold balances refresh the fragment's views.
 */
package app.chat.p2p;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.coroutine.context.CommonParams;

import app.util.ToastUtil;

/**
 * 充值结果的监听类
 */
public final class RechargeResultHandler implements RechargeHelper.RechargeResultListener {
    public final P2PMessageFragment listener;

    @Override
    public final void result(HttpBaseResponse response) {
        P2PMessageFragment callback = listener;
        HttpBaseResponse http = response;
        if (http == null) {
            if (callback.isAdded()) {
                ToastUtil.showToast(callback.getString(R.string.fail_to_net));
                return;
            }
        } else if (callback.chatPrice == null) {
            if (callback.isAdded()) {
                // needRetry chooses between a toast with error message 4 and the config error
                // dialog.
                if (!callback.needRetry) {
                    ToastUtil.showToast(CommonParams.getErrorMessage(4));
                    return;
                } else {
                    callback.showConfigErrorDialog();
                    return;
                }
            }
        } else {
            // A non-null response must be a RechargeSuccessResponse here, or this cast throws
            // ClassCastException.
            RechargeSuccessResponse rechargeSuccessResponse = (RechargeSuccessResponse) http;
            if (rechargeSuccessResponse.getData() != null) {
                // Balances are applied whatever the result code is and whether or not the fragment
                // is added; only the toast below checks isAdded.
                P2PMessageFragment.refreshCurrencyViews(callback, rechargeSuccessResponse.getData().get_mycoin(), rechargeSuccessResponse.getData().get_mybean(), rechargeSuccessResponse.getData().get_mygold());
                callback.updateEnergyQMDBeanCoin(rechargeSuccessResponse.getData().get_mycoin());
                // A result other than 1 shows the server's message after the balances have been
                // refreshed.
                if (http.getResult() != 1 && callback.isAdded()) {
                    ToastUtil.showToast(http.getMsg());
                    return;
                }
            }
            return;
        }
        return;
    }

    public RechargeResultHandler(P2PMessageFragment listener) {
        this.listener = listener;
    }
}
