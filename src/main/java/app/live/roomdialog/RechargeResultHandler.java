/*
 * A recharge result listener that reports only problems: a null response shows the network failure
 * string, a result other than 1 shows the server message, and result 1 shows nothing.
 */
package app.live.roomdialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

import app.util.ToastUtil;

public class RechargeResultHandler implements RechargeHelper.RechargeResultListener {
    public final GiftPanel.GiftClickHandler owner;

    public RechargeResultHandler(GiftPanel.GiftClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void result(HttpBaseResponse response) {
        if (response == null) {
            // The string resources come from owner.outer.context, so owner's outer must hold a
            // usable context when this runs.
            ToastUtil.showToast(owner.outer.context.getResources().getString(R.string.fail_to_net));
            return;
        }
        if (response.getResult() != 1) {
            ToastUtil.showToast(response.getMsg());
        }
    }
}
