/*
 * Sends a chat-up request for the profile shown in OldThemeUserInfoFragment each time the stream
 * it subscribes to emits; the emitted value itself is ignored. It shows the host's loading
 * indicator and posts the common parameters with scenario space and the target uid to
 * /v1-1/interested/chat_up. The response goes to ChatUpResponseCallback. Exceptions thrown while
 * reading the intent extra afterwards are printed, not rethrown.
 */
package app.userinfo;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.ChatupResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.core.async.Analytics;
import app.util.text.StringBuildHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class ChatUpConsumer implements Consumer {
    public final OldThemeUserInfoFragment fragment;

    public ChatUpConsumer(OldThemeUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        OldThemeUserInfoFragment fragment = this.fragment;
        // The indicator is shown before the request is posted; this consumer never hides it
        // itself.
        fragment.activity.loading();
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("scenario", "space");
        StringBuildHelper.putBuilderEntry(new StringBuilder(), fragment.uid, "", params, "touid");
        if (!TextUtils.isEmpty("")) {
            params.put("anticode", "");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/interested/chat_up"), new RequestParams(params),
                new ChatUpResponseCallback(fragment, ChatupResponse.class));
        try {
            String stringExtra = fragment.getActivity().getIntent().getStringExtra("sa_page_module");
            if (stringExtra != null) {
                "".equals(stringExtra);
            }
            Analytics.getInstance();
            String.valueOf(fragment.uid);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
