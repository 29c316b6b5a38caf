/*
 * Handles the coin balance response. Only when the result is 1 and data is present, it creates the
 * activity's GiftDialog on first use and registers the activity as its gift listener. It then
 * writes the balance into the dialog and shows it. Other results, or a missing data object, leave
 * the dialog untouched.
 */
package app.dating.video;

import android.app.Dialog;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.gift.dialog.GiftDialog;

/**
 * Response handler for the coin balance request; creates the {@link GiftDialog} when
 * needed, shows it and updates the displayed coin balance.
 */
public class CoinResponseHandler extends LegacyJsonResponseHandler {
    public final BelmeZoActivity activity;

    public CoinResponseHandler(BelmeZoActivity belmeZoActivity, Class cls) {
        super(cls);
        this.activity = belmeZoActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The cast assumes the handler was built with CoinResponse.class. Any other response
            // type fails here with a ClassCastException.
            CoinResponse coinResponse = (CoinResponse) httpBaseResponse;
            if (coinResponse.getData() != null) {
                BelmeZoActivity belmeZoActivity = this.activity;
                // The dialog is cached on the activity, so later responses reuse the same instance
                // instead of creating another.
                if (belmeZoActivity.coinDialog == null) {
                    belmeZoActivity.coinDialog = new GiftDialog(belmeZoActivity, belmeZoActivity.peerUid, false, false);
                    belmeZoActivity.coinDialog.giftListener = belmeZoActivity;
                }
                this.activity.coinDialog.setCoinText(coinResponse.getData().getCoin());
                this.activity.coinDialog.show();
                // The balance is read again and written a second time when the dialog reports it
                // is showing. After the show() above that is normally the case, so the same value
                // is set twice.
                int coin = coinResponse.getData().getCoin();
                Dialog coinDialog = belmeZoActivity.coinDialog;
                if (coinDialog != null && coinDialog.isShowing()) {
                    belmeZoActivity.coinDialog.setCoinText(coin);
                }
            }
        }
    }
}
