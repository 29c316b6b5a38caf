/*
 * On click, posts a batch exchange request for the BuyGreetDialog held by the given
 * BatchExchangeCfgCallback. The request sends the common parameters plus the dialog's title as
 * type and its greetText as touid. DismissOnSuccessCallback, given the dialog and
 * HttpBaseResponse.class, handles the reply.
 */
package app.ui.dialog;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;
import java.util.Objects;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

public final class GreetExchangeClickListener implements View.OnClickListener {
    public final BatchExchangeCfgCallback dialog;

    public GreetExchangeClickListener(BatchExchangeCfgCallback greetPresenterCallback) {
        this.dialog = greetPresenterCallback;
    }

    @Override
    public final void onClick(View view) {
        BuyGreetDialog buyGreetDialog = this.dialog.dialog;
        // This throws NullPointerException before any request is built when the callback holds no
        // dialog.
        Objects.requireNonNull(buyGreetDialog);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", buyGreetDialog.title);
        params.put("touid", buyGreetDialog.greetText);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/greetscore/batchExchange"), new RequestParams(params), new DismissOnSuccessCallback(buyGreetDialog, HttpBaseResponse.class));
    }
}
