/*
 * Handles the coin reply requested by the room fragment and acts only when the server's result
 * code is 1. The response is read as a CoinResponse, matching the class given to the constructor.
 */
package app.live.room;

import app.bridge.LegacyJsonResponseHandler;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CoinCallback extends LegacyJsonResponseHandler {
    public CoinCallback(RoomFragment roomFragment, Class cls) {
        super(cls);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            ((CoinResponse) httpBaseResponse).getData();
        }
    }
}
