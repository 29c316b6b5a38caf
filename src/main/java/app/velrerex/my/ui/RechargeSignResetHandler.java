/*
 * Clears the sign that AlipayResponseHandler stored on the recharge activity once the server
 * answers this request.
 */
package app.velrerex.my.ui;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

public class RechargeSignResetHandler extends LegacyJsonResponseHandler {
    public final CCMRechargeActivity rechargeActivity;

    public RechargeSignResetHandler(CCMRechargeActivity activity, Class cls) {
        super(cls);
        this.rechargeActivity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this.rechargeActivity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        httpBaseResponse.getResult();
        // The sign is cleared whatever result the server returns; only a network failure, which
        // shows fail_to_net, keeps it.
        this.rechargeActivity.sign = "";
    }
}
