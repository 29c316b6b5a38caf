/*
 * Starts a payment when a recharge option is tapped. The price comes from the rebate at the tapped
 * position. The dialog's rechargeType then picks the route: 0 posts an Alipay trade order and 1
 * posts a WeChat order. Each order carries the common parameters, room id, coin and fee amounts,
 * and an optional scenario and fromUid. The WeChat route first checks that WeChat is installed and
 * otherwise shows a prompt. Any other type does nothing, and replies go to AlipayVerifyCallback or
 * WeChatPayCallback bound to the dialog.
 */
package app.pay.recharge.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;
import com.melvania.velrerex.biz.recharge.RechargeRebate;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    public final RechargeDialog owner;

    public RechargeItemClickListener(RechargeDialog rechargeDialog) {
        this.owner = rechargeDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RechargeDialog dialog = this.owner;
        int type = RechargeDialog.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ArrayList<RechargeRebate> rebates = dialog.rebates;
        int price = 0;
        RechargeRebate rebate;
        // A null list or a null entry leaves the price at 0, while a position beyond the list
        // makes get throw; an entry priced 30 at the tapped position gives 30.
        if (rebates != null && (rebate = rebates.get(position)) != null) {
            price = rebate.getPrice();
        }
        int payType = dialog.rechargeType;
        if (payType == 0) {
            long price2 = (long) price;
            HashMap map = CommonParams.getCommonParams();
            StringBuildHelper.putBuilderEntry(StringBuildHelper.putAndNewBuilder(map, "map"), SessionState.getInstance().uid, "", map, "roomid");
            // The coin amount is the dialog's rate times the price, while total_fee is the price
            // itself: a rate of 10 and a price of 6 send 60 coins and a fee of 6.
            map.put("coin", String.valueOf(dialog.rate * price2));
            map.put("total_fee", String.valueOf(price2));
            // On this route rechargeType is 0, so paytype is always sent as "0".
            map.put("paytype", "" + payType);
            String scenario = dialog.scenario;
            // The scenario is sent only when it is non-null and non-empty, and fromUid only when
            // it is positive.
            if (!(scenario == null || Intrinsics.areEqual("", scenario))) {
                map.put("scenario", dialog.scenario);
            }
            int fromUid = dialog.fromUid;
            if (fromUid > 0) {
                map.put("fromUid", String.valueOf(fromUid));
            }
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/alipay_trade"), new RequestParams(map), new AlipayVerifyCallback(dialog, AlipayResponse.class));
        } else if (payType == 1) {
            IWXAPI wxApi = dialog.wxApi;
            // A null wxApi counts the same as WeChat not being installed.
            if (!(wxApi != null ? wxApi.isWXAppInstalled() : false)) {
                MessageDialog messageDialog = new MessageDialog(dialog.activity);
                messageDialog.setCanceledOnTouchOutside(true);
                messageDialog.setContentText("未安装微信,是否马上下载");
                messageDialog.setPositiveButton(dialog.getResources().getString(R.string.btn_ok), new WeixinLinkListener(messageDialog, dialog));
                messageDialog.setNegativeButton(dialog.getResources().getString(R.string.btn_cancel), new DialogDismissClickListener(messageDialog));
                messageDialog.show();
                // Returning here means no WeChat order is posted until the user tries again.
                return;
            }
            long price3 = (long) price;
            HashMap<String, String> map2 = CommonParams.getCommonParams();
            StringBuildHelper.putBuilderEntry(StringBuildHelper.putAndNewBuilder(map2, "map"), SessionState.getInstance().uid, "", map2, "roomid");
            StringBuildHelper.putLongEntries(100, price3, map2, "coin", price3, "total_fee", "deviceSystemName", "android");
            // The WeChat route also sends paytype "0", not its own rechargeType of 1.
            map2.put("paytype", "0");
            String scenario2 = dialog.scenario;
            if (scenario2 != null && !Intrinsics.areEqual("", scenario2)) {
                String scenario3 = dialog.scenario;
                // The field is read again, so non-null is asserted once more before it is put in
                // the map.
                Intrinsics.checkNotNull(scenario3);
                map2.put("scenario", scenario3);
            }
            int fromUid2 = dialog.fromUid;
            if (fromUid2 > 0) {
                map2.put("fromUid", String.valueOf(fromUid2));
            }
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/newWxPay"), new RequestParams(map2), new WeChatPayCallback(dialog, WeChatResponse.class));
        }
    }
}
