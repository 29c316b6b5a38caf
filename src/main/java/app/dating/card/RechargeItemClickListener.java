/*
 * Starts payment for the tapped recharge option at its price, using the method held in the
 * activity's payType, which RechargeRadioListener sets. payType 0 posts an Alipay order request
 * whose reply goes to AlipayPayCallback. payType 1 starts the WeChat payment if WeChat is
 * installed, and otherwise offers a dialog to get the app.
 */
package app.dating.card;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;

public final class RechargeItemClickListener implements AdapterView.OnItemClickListener {

	public final CCMRechargeDialogActivity activity;

	public RechargeItemClickListener(CCMRechargeDialogActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
        // The position indexes activity.rebates directly, so that list must be in the adapter's
        // order.
        int price = this.activity.rebates.get(position).getPrice();
        int payType = this.activity.payType;
        // payType values other than 0 and 1 do nothing.
        if(payType == 0) {
            RequestParams noEncryptParams = new RequestParams(CommonParams.getCommonParams());
            noEncryptParams.put("roomid", SessionState.getInstance().uid + "");
            // The coin is rate times price, with price cast to long so the product is computed in
            // long arithmetic; for example, rate 10 and price 6 give "60".
            noEncryptParams.put("coin", String.valueOf(this.activity.rate * (long) price));
            noEncryptParams.put("total_fee", String.valueOf(price));
            noEncryptParams.put("paytype", "" + payType);

            // Optional fields: scenario is sent only when it is non-null and non-empty, and
            // fromUid only when it is positive.
            if(activity.scenario != null && !"".equals(activity.scenario)) {
                noEncryptParams.put("scenario", activity.scenario);
            }
            if (activity.fromUid > 0 ) {
                noEncryptParams.put("fromUid", String.valueOf(activity.fromUid));
            }
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pay/alipay_trade"), noEncryptParams, new AlipayPayCallback(activity, AlipayResponse.class));
        }else if(payType == 1)
        {
			// Without WeChat installed, no payment starts. OK opens the WeChat page, while Cancel
			// or a tap outside only closes the dialog.
			if (!this.activity.wxApi.isWXAppInstalled()) {
				final MessageDialog dialog = new MessageDialog(this.activity);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setContentText("未安装微信,是否马上下载");
				dialog.setPositiveButton(activity.getResources().getString(R.string.btn_ok), new OpenWechatClickListener(activity, dialog));
				dialog.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), new DismissDialogClickListener(dialog));
				dialog.show();
			} else {
				this.activity.startWechatPay(price, price);
			}
        }
	}

}
