package app.velrerex.my.ui;

import android.text.TextUtils;
import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

/**
 * Fills the wallet screen from the coin response.
 */
public class WalletInfoCallback extends LegacyJsonResponseHandler {
    public final CCMMyWalletActivity activity;

    public WalletInfoCallback(CCMMyWalletActivity ccmmywalletactivity, Class _cls) {
        super(_cls);
        this.activity = ccmmywalletactivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpbaseresponse) {
        if (httpbaseresponse.getResult() == 1) {
            CoinResponse coinresponse = (CoinResponse)httpbaseresponse;
            // The session state chooses whether the balance shown is coins or beans.
            if (SessionState.getInstance().isStateOne())
                activity.energyOrBeanNumView.setText((new StringBuilder()).append("").append(coinresponse.getData().getCoin()).toString());
            else
                activity.energyOrBeanNumView.setText((new StringBuilder()).append("").append(coinresponse.getData().getBean()).toString());
            activity.goldNumView.setText((new StringBuilder()).append("").append(coinresponse.getData().getGold()).toString());
            String s = coinresponse.getData().getButton_exchange();
            String s1 = coinresponse.getData().getButton_recharge();
            // Server button labels replace the defaults only when they are non-empty.
            if (!TextUtils.isEmpty(s))
                activity.exchangeView.setText(s);
            if (!TextUtils.isEmpty(s1))
                activity.rechargeView.setText(s1);
            // With no bean price, both the price view and its placeholder are hidden together, and
            // they are shown together otherwise.
            if (TextUtils.isEmpty(coinresponse.getData().getBean_price())) {
                activity.placeView.setVisibility(View.GONE);
                activity.beanPriceView.setVisibility(View.GONE);
            } else {
                activity.placeView.setVisibility(View.VISIBLE);
                activity.beanPriceView.setVisibility(View.VISIBLE);
                activity.beanPriceView.setText(coinresponse.getData().getBean_price());
            }
        }
    }
}
