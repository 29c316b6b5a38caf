/*
 * Wires a dynamic's gift button to a GiftDialog and the wallet endpoint. A click replaces any open
 * panel, shows a new one for receiverId, and posts the common parameters to /user/wallet;
 * CoinCallback handles the reply through the adapter.
 */
package app.fensaria;

import android.app.Activity;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.http.CoinResponse;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.gift.dialog.GiftDialog;

/**
 * The gift button of a dynamic: opens the gift panel for the dynamic's author and loads the coin
 * balance into it (CoinCallback). The panel is kept as the adapter's dataSource so the balance
 * reaches it.
 */
public final class CommentReplyClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;
    public final String receiverId;
    public final int position;
    public final FensaRiaDynamic dynamic;

    public CommentReplyClickListener(FensaRiaAdapter adapter, String receiverId, int position, FensaRiaDynamic dynamic) {
        this.adapter = adapter;
        this.receiverId = receiverId;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View view) {
        // With a cleared or finishing activity no dialog can be shown, so the click does nothing.
        Activity activity = adapter.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new panel per author, since the panel is bound to the uid it sends to.
        if (adapter.dataSource != null && adapter.dataSource.isShowing()) {
            adapter.dataSource.dismiss();
        }
        // The new panel replaces the adapter's reference before it is shown, so the wallet reply
        // goes to this panel.
        adapter.dataSource = new GiftDialog(activity, receiverId, false, false);
        adapter.dataSource.show();
        // The wallet request is sent on every click, after the panel is already showing.
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params),
                new CoinCallback(adapter, CoinResponse.class));
    }
}
