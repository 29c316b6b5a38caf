/*
 * Starts a recharge for the selected price when the pay action reaches this RxJava Consumer. It
 * requires a selected rebate in range and the agreement flag, then picks the channel from
 * rechargeType. A value of 0 posts to /pay/alipay_trade and hands the reply to
 * AlipayResponseHandler. A value of 1 posts to /pay/newWxPay and hands the reply to
 * WeChatPayHandler. Any other rechargeType does nothing.
 */
package app.velrerex.my.ui;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class RechargePayClickListener implements Consumer {
    public final CCMRechargeActivity rechargeActivity;

    @Override
    public final void accept(Object obj) {
        CCMRechargeActivity activity = this.rechargeActivity;
        int selected = activity.pendingCoin;
        // pendingCoin is set by RechargeAmountItemClickListener; a negative value or one past the
        // end of rebates falls to the choose-an-amount toast in the else branch.
        if (selected >= 0 && selected < activity.rebates.size()) {
            // Without the tick no request is sent, and the user is told to read and tick the
            // recharge agreement.
            if (!activity.agreed) {
                ToastUtil.showToast("请阅读《用户充值协议》并勾选");
                return;
            }
            int price = activity.rebates.get(activity.pendingCoin).getPrice();
            if (activity.rechargeType == 0) {
                long amount = (long) price;
                HashMap<String, String> params = CommonParams.getCommonParams();
                // The price, as a long, is handed to StringBuildHelper.putLongEntries with the
                // coin and total_fee keys and a paytype of "0".
                StringBuildHelper.putLongEntries(activity.pendingFlag, amount, params, "coin", amount, "total_fee", "paytype", "0");
                // scenario is sent only when it is non-null and non-empty, and fromUid only when
                // it is positive, so absent values add no keys.
                if (!(activity.scenario == null || "".equals(activity.scenario))) {
                    params.put("scenario", activity.scenario);
                }
                if (activity.fromUid > 0) {
                    params.put("fromUid", String.valueOf(activity.fromUid));
                }
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/alipay_trade"), new RequestParams(params), new AlipayResponseHandler(activity, AlipayResponse.class));
            } else if (activity.rechargeType == 1) {
                // Without WeChat installed no order is created; the dialog offers a download
                // through WeixinOpenClickListener or closes through WechatInstallCancelListener.
                if (!activity.wxApi.isWXAppInstalled()) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setCanceledOnTouchOutside(true);
                    messageDialog.setContentText("未安装微信,是否马上下载");
                    messageDialog.setPositiveButton(activity.getResources().getString(R.string.btn_ok), new WeixinOpenClickListener(activity, messageDialog));
                    messageDialog.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), new WechatInstallCancelListener(messageDialog));
                    messageDialog.show();
                    return;
                }
                long wxAmount = (long) price;
                HashMap<String, String> wxParams = CommonParams.getCommonParams();
                StringBuildHelper.putLongEntries(wxAmount, 100, wxParams, "coin", wxAmount, "total_fee", "deviceSystemName", "android");
                // Unlike the Alipay path, paytype is put directly here, and deviceSystemName
                // "android" goes through the helper.
                wxParams.put("paytype", "0");
                if (!(activity.scenario == null || "".equals(activity.scenario))) {
                    wxParams.put("scenario", activity.scenario);
                }
                if (activity.fromUid > 0) {
                    wxParams.put("fromUid", String.valueOf(activity.fromUid));
                }
                DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/newWxPay"), new RequestParams(wxParams), new WeChatPayHandler(activity, WeChatResponse.class));
            }
        } else {
            ToastUtil.showToast("请选择充值金额");
        }
    }

    public RechargePayClickListener(CCMRechargeActivity activity) {
        this.rechargeActivity = activity;
    }
}
