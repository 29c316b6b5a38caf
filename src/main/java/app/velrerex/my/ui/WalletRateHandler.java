/*
 * Fetches the bean-to-coin rate and opens the exchange dialog. On result 1 with data it stores the
 * rate and builds a ConvertBeanDialog from the current beanCount, that rate and a
 * RechargeDialogCallback. It saves that dialog as exchangeDialog and shows it. Other results show
 * the server message, and a network failure shows fail_to_net.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.ui.ConvertBeanDialog;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.UserWalletResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public class WalletRateHandler extends LegacyJsonResponseHandler {
    public final CCMRechargeActivity rechargeActivity;

    public WalletRateHandler(CCMRechargeActivity activity, Class cls) {
        super(cls);
        this.rechargeActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.rechargeActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            UserWalletResponse userWalletResponse = (UserWalletResponse) httpBaseResponse;
            if (userWalletResponse.getData() != null) {
                this.rechargeActivity.exchangeRate = userWalletResponse.getData().getRate();
                CCMRechargeActivity activity = this.rechargeActivity;
                (activity.exchangeDialog = new ConvertBeanDialog(activity, activity.beanCount, activity.exchangeRate, new RechargeDialogCallback(activity))).show();
                return;
            }
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
