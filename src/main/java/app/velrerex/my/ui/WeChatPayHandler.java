/*
 * Turns the server's WeChat prepay reply into a PayReq and sends it through the activity's wxApi
 * to open WeChat payment. On result 1 the data's return_msg must be exactly "OK"; any other
 * message shows pay_result_signature. Missing data shows a short "server request error" toast,
 * other results show the server message, and a network failure shows fail_to_net.
 */
package app.velrerex.my.ui;

import android.widget.Toast;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatPayHandler extends LegacyJsonResponseHandler {
    public final CCMRechargeActivity rechargeActivity;

    public WeChatPayHandler(CCMRechargeActivity activity, Class cls) {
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
            WeChatResponse weChatResponse = (WeChatResponse) httpBaseResponse;
            if (weChatResponse.getData() != null) {
                WeChatResponse.WeChatData data = weChatResponse.getData();
                CCMRechargeActivity activity = this.rechargeActivity;
                // The comparison is case-sensitive, so "ok" counts as a failure.
                if (data.getReturn_msg().equals("OK")) {
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getMch_id();
                    req.prepayId = data.getPrepay_id();
                    // The package value and extData are fixed strings; the remaining fields,
                    // including the sign, come straight from the server reply.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = data.getNonce_str();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    req.extData = "app data";
                    activity.wxApi.sendReq(req);
                } else {
                    ToastUtil.showToast(activity.getString(R.string.pay_result_signature));
                }
            } else {
                // Unlike the other messages, this one uses Toast directly with the activity as its
                // context.
                Toast.makeText(this.rechargeActivity, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ToastUtil.showToast(httpBaseResponse.getMsg());
    }
}
