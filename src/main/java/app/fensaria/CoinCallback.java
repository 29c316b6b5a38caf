/*
 * Handles a balance query response: only result 1 with a non-null data payload pushes the coin
 * value into the adapter's data source, so the shown coin count updates; any other outcome leaves
 * the display unchanged.
 */
package app.fensaria;

import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

/* 查询余额后刷新礼物面板中的金币数 */
public class CoinCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;

    public CoinCallback(FensaRiaAdapter adapter, Class responseClass) {
        super(responseClass);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        if (sc.getResult() == 1) {
            // The cast to CoinResponse happens only after the success check, so the handler must
            // be built with a response class that yields that type.
            CoinResponse response = (CoinResponse) sc;
            if (response.getData() == null) {
                return;
            }

            if (adapter.dataSource != null) {
                adapter.dataSource.setCoinText(response.getData().getCoin());
            }
        }
    }
}
