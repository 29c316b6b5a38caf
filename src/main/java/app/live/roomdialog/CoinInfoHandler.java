/*
 * Handles the coin-info response for a GiftPanel. On a result of 1 with data present, it copies
 * two balances into the panel's labels; any other response leaves both labels as they were.
 */
package app.live.roomdialog;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.text.StringBuildHelper;

public class CoinInfoHandler extends LegacyJsonResponseHandler {
    public final GiftPanel panel;

    public CoinInfoHandler(GiftPanel panel, Class<CoinResponse> responseClass) {
        super(responseClass);
        this.panel = panel;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = (CoinResponse) response;
            if (coinResponse.getData() != null) {

                // The data's coin value goes to goldNumText and its gold value to scoreNumText.
                // GiftPanel.sendGift parses these two labels as the balances for pay types 0 and
                // 1, so this mapping has to stay as it is.
                StringBuildHelper.setTextIntString(coinResponse.getData().getCoin(), "", panel.goldNumText);
                StringBuildHelper.setTextIntString(coinResponse.getData().getGold(), "", panel.scoreNumText);
            }
        }
    }
};
