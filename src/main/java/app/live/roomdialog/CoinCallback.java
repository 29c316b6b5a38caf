/*
 * Handles the coin request's response: on a result of 1 it casts the response to CoinResponse and
 * reads its data, and on any other result it does nothing.
 */
package app.live.roomdialog;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

public class CoinCallback extends LegacyJsonResponseHandler {
    public CoinCallback(ChatInputPopup popup, Class responseClass) {
        super(responseClass);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CoinResponse coinResponse = ((CoinResponse)response);
            // the coin data is read but not used
            coinResponse.getData();
        }
    }
}
