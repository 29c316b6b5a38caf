/*
 * Handles the server reply to an Alipay order request by starting the payment and keeping the
 * returned sign on the recharge activity. A result of 1 with data launches PayRunnable on a new
 * thread with the sign_data string. Other results show the server message, and a network failure
 * shows the fail_to_net text.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public class AlipayResponseHandler extends LegacyJsonResponseHandler {
    public final CCMRechargeActivity rechargeActivity;

    public AlipayResponseHandler(CCMRechargeActivity activity, Class cls) {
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
            AlipayResponse alipayResponse = (AlipayResponse) httpBaseResponse;
            if (alipayResponse.getData() != null) {
                AlipayResponse.AlipayData data = alipayResponse.getData();
                // Only result 1 with non-null data reaches here; result 1 with null data ends
                // without any message.
                new Thread(new PayRunnable(this.rechargeActivity, data.getSign_data())).start();
                this.rechargeActivity.sign = data.getSign();
            }
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
