/*
 * Response handler for the wallet screen that fills in balances, button labels and the bean price.
 * Men see their coin balance in the shared energy-or-bean field and everyone else sees beans.
 * Button labels and the price row change only when the server sends non-empty text.
 */
package app.velrerex.my.ui;

import android.text.TextUtils;
import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

public class WalletInfoCallback extends LegacyJsonResponseHandler {
    public final CCMMyWalletActivity activity;

    public WalletInfoCallback(CCMMyWalletActivity activity, Class _cls) {
        super(_cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse)response;
            // One view serves both cases; the session's gender decides whether coin or bean is
            // shown.
            if (SessionState.getInstance().isMan())
                activity.energyOrBeanNumView.setText((new StringBuilder()).append("").append(coinResponse.getData().getCoin()).toString());
            else
                activity.energyOrBeanNumView.setText((new StringBuilder()).append("").append(coinResponse.getData().getBean()).toString());
            // Numbers become text by appending them to an empty string.
            activity.goldNumView.setText((new StringBuilder()).append("").append(coinResponse.getData().getGold()).toString());
            String exchangeLabel = coinResponse.getData().getButton_exchange();
            String rechargeLabel = coinResponse.getData().getButton_recharge();
            // An empty or null label keeps the button's existing text.
            if (!TextUtils.isEmpty(exchangeLabel))
                activity.exchangeView.setText(exchangeLabel);
            if (!TextUtils.isEmpty(rechargeLabel))
                activity.rechargeView.setText(rechargeLabel);
            // With no bean price, both the price row and its label are hidden; otherwise both are
            // shown with the price.
            if (TextUtils.isEmpty(coinResponse.getData().getBean_price())) {
                activity.placeView.setVisibility(View.GONE);
                activity.beanPriceView.setVisibility(View.GONE);
            } else {
                activity.placeView.setVisibility(View.VISIBLE);
                activity.beanPriceView.setVisibility(View.VISIBLE);
                activity.beanPriceView.setText(coinResponse.getData().getBean_price());
            }
        }
    }
}
