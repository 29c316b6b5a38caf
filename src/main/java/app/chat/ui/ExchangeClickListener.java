/*
 * Submits the points typed into a ConvertBeanDialog for exchange. Null or empty input only shows a
 * toast asking for the amount. Otherwise the recharge activity, reached through the dialog's
 * listener, shows loading, and the input is posted as "bean" with the common params to the
 * /wallet/exchange https URL. ExchangeResultHandler then handles the UserWalletResponse.
 */
package app.chat.ui;

import app.util.ToastUtil;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.UserWalletResponse;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.velrerex.my.ui.ExchangeResultHandler;
import app.velrerex.my.ui.RechargeDialogCallback;

import java.util.HashMap;

public final class ExchangeClickListener implements View.OnClickListener {
    public final ConvertBeanDialog dialog;

    @Override
    public final void onClick(View view) {
        ConvertBeanDialog.ConvertListener listener = dialog.listener;
        String input = dialog.beanInput;
        // The cast happens before validation, so the listener must be a RechargeDialogCallback
        // even when the input is empty.
        CCMRechargeActivity activity = ((RechargeDialogCallback) listener).activity;
        boolean valid;
        // Only presence is checked; text that BeanInputWatcher could not parse, such as "12a", is
        // still sent as is.
        if (input != null && !"".equals(input)) {
            valid = true;
        } else {
            ToastUtil.showToast("请输入要兑换的积分数量");
            valid = false;
        }
        if (valid) {
            // Loading is shown before the post starts, so it covers the whole request.
            activity.loading();
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("bean", input);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/wallet/exchange"), new RequestParams(params),
                    new ExchangeResultHandler(activity, UserWalletResponse.class));
        }
    }

    public ExchangeClickListener(ConvertBeanDialog dialog) {
        this.dialog = dialog;
    }
}
