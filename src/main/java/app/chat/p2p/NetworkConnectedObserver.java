/*
 * On each connectivity change, re-requests the chat-room price data for the current chat partner
 * once the network is connected. EnergyQueryCallback then applies the response to the fragment.
 */
package app.chat.p2p;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.bean.EnergyQMDResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.support.Logger;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

public final class NetworkConnectedObserver implements Consumer {
    
    public final P2PMessageFragment chatFragment;
    
    @Override
    public final void accept(Object object) {
        P2PMessageFragment fragment = this.chatFragment;
        com.github.pwittchen.reactivenetwork.library.rx2.Connectivity networkState = (com.github.pwittchen.reactivenetwork.library.rx2.Connectivity) object;
        Objects.requireNonNull(fragment);
        // This throws if the Logger instance is null, before any request is made.
        Objects.requireNonNull(Logger.instance);
        // Skipped when there is no target account, or when the target equals SessionState's uid,
        // which is treated as chatting with oneself.
        if (networkState.state == NetworkInfo.State.CONNECTED && !TextUtils.isEmpty(fragment.targetAccount) && !String.valueOf(SessionState.getInstance().uid).equals(fragment.targetAccount)) {
            // The common request parameters are copied into the request body, with the partner's
            // account added as "touid".
            HashMap<String, String> baseParams = CommonParams.getCommonParams();
            baseParams.put("touid", fragment.targetAccount);
            RequestParams params = new RequestParams(baseParams);
            // The request goes to the HTTPS chat_room endpoint through postWithBuvid. Since this
            // runs on every CONNECTED emission, each reconnect sends a new request.
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/im/chat_room"), params, new EnergyQueryCallback(fragment, EnergyQMDResponse.class, fragment.targetAccount));
        }
    }
    
    public NetworkConnectedObserver(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
