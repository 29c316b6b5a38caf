/*
 * Reports the outcome of a recharge check through toasts: a null response shows the
 * network-failure string, read through the parent callback's activity; a non-1 result shows the
 * server message; success stays silent.
 */
package app.fensaria;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.util.ToastUtil;

public class CoinResultListener implements RechargeHelper.RechargeResultListener {
    public final CommentSendCallback parent;

    public CoinResultListener(CommentSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void result(HttpBaseResponse sc) {
        if (sc == null) {
            ToastUtil.showToast(parent.activity.getString(R.string.fail_to_net));
        } else if (sc.getResult() != 1) {
            ToastUtil.showToast(sc.getMsg());
        }
    }
}
