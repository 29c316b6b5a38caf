/*
 * Unlikes one dynamic. On click, if the dynamic's zanflg is 1, it posts the common parameters plus
 * dynamic_id to /feed/social/unzan. A DynamicZanCallback built with the adapter, the dynamic and
 * its list position handles the response. Any other zanflg makes the click a no-op.
 */
package app.fensaria;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.HashMap;
import java.util.Objects;

public final class UnzanClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FensaRiaAdapter fensaRiaAdapter = adapter;
        FensaRiaDynamic fensaRiaDynamic = dynamic;
        // Fails fast with a NullPointerException if the listener was built without an adapter.
        Objects.requireNonNull(fensaRiaAdapter);
        // Only a dynamic that is already liked can be unliked
        if (fensaRiaDynamic.getZanflg() == 1) {
            HashMap<String, String> params = CommonParams.getCommonParams();
            params.put("dynamic_id", fensaRiaDynamic.getDynamic_id());
            // Nothing changes locally before the request; updating the dynamic and its row after
            // the reply is up to the callback.
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/feed/social/unzan"), new RequestParams(params), new DynamicZanCallback(fensaRiaAdapter, HttpBaseResponse.class, fensaRiaDynamic, position));
        }
    }

    public UnzanClickListener(FensaRiaAdapter fensaRiaAdapter, FensaRiaDynamic fensaRiaDynamic, int position) {
        this.adapter = fensaRiaAdapter;
        this.dynamic = fensaRiaDynamic;
        this.position = position;
    }
}
