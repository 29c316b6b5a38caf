/*
 * Handles the reply to a bean-to-coin exchange on the recharge screen. It closes the progress
 * dialog on every outcome and the exchange dialog on any server reply. On result 1 with data it
 * updates the shown coin count and the stored bean count.
 */
package app.velrerex.my.ui;

import app.bridge.JsonResponseHandler2;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.UserWalletResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public class ExchangeResultHandler extends JsonResponseHandler2 {
    public final CCMRechargeActivity rechargeActivity;

    public ExchangeResultHandler(CCMRechargeActivity activity, Class cls) {
        super(cls);
        this.rechargeActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        this.rechargeActivity.dismissProgerssDialog();
        ToastUtil.showToast(this.rechargeActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.rechargeActivity.dismissProgerssDialog();
        // exchangeDialog is the ConvertBeanDialog that WalletRateHandler creates; it is dismissed
        // whatever the result.
        this.rechargeActivity.exchangeDialog.dismiss();
        if (httpBaseResponse.getResult() == 1) {
            UserWalletResponse userWalletResponse = (UserWalletResponse) httpBaseResponse;
            if (userWalletResponse.getData() != null) {
                ToastUtil.showToast("兑换成功");
                this.rechargeActivity.myEnergyNumTv.setText(userWalletResponse.getData().get_mycoin() + "");
                // beanCount is kept as text and is what WalletRateHandler passes to the next
                // ConvertBeanDialog, so a later exchange starts from the new balance.
                this.rechargeActivity.beanCount = userWalletResponse.getData().get_mybean() + "";
                return;
            }
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
