/*
 * Sends a chat-up request for the new-theme profile page when the observed item arrives, after
 * putting the host activity into its loading state. The request carries the common parameters, a
 * space scenario and the target uid. ChatUpCallback handles the reply. The intent and analytics
 * lookups that follow sit inside a try block, so any exception there is only printed.
 */
package app.userinfo;

import android.text.TextUtils;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.ChatupResponse;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

// synthetic class
public final class ChatUpSubscriber implements Consumer {
    public final NewThemeUserInfoFragment host;

    @Override
    public final void accept(Object obj) {
        host.activity.loading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("scenario", "space");
        // The target uid goes in under the touid key through the builder helper, which also gets a
        // fresh builder and an empty prefix.
        StringBuildHelper.putBuilderEntry(new StringBuilder(), host.toUid, "", params, "touid");
        if (!TextUtils.isEmpty("")) {
            params.put("anticode", "");
        }
        // The reply is parsed as ChatupResponse and handed to ChatUpCallback together with the
        // host.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/interested/chat_up"),
                new RequestParams(params), new ChatUpCallback(host, ChatupResponse.class));
        try {
            String stringExtra = host.getActivity().getIntent().getStringExtra("sa_page_module");
            if (stringExtra != null) {
                "".equals(stringExtra);
            }
            Analytics analytics = Analytics.getInstance();
            String.valueOf(host.toUid);
            Objects.requireNonNull(analytics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatUpSubscriber(NewThemeUserInfoFragment host) {
        this.host = host;
    }
}
