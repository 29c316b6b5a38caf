/*
 * Click handler for a post's follow button. It adds the post author's uid as follow_uid to the
 * common request parameters from CommonParams and posts them to the follow endpoint.
 * FollowCallback receives the adapter, the response class and the post for handling the reply.
 */
package app.fensaria;

import android.view.View;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.HashMap;
import java.util.Objects;

public final class FollowClickListener implements View.OnClickListener {
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;

    public FollowClickListener(FensaRiaAdapter adapter, FensaRiaDynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View view) {
        FensaRiaAdapter adapter = this.adapter;
        FensaRiaDynamic dynamic = this.dynamic;
        // Fails fast with a NullPointerException if the listener was built without an adapter.
        Objects.requireNonNull(adapter);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("follow_uid", dynamic.getUid());
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/fans/follow"), new RequestParams(params), new FollowCallback(adapter, HttpBaseResponse.class, dynamic));
    }
}
