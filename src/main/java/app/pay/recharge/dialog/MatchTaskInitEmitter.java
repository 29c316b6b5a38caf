package app.pay.recharge.dialog;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import h.b.g_2;
import h.b.h_2;

import j.s.c.j_2;

import java.util.HashMap;

/**
 * Emitter that posts match_task_init and passes the UI response to the emitter through the
 * callback.
 */
public final class MatchTaskInitEmitter implements h_2 {
    public final int matchType;
    public final BelmeZoViewModel owner;

    public MatchTaskInitEmitter(int type, BelmeZoViewModel viewModel) {
        this.matchType = type;
        this.owner = viewModel;
    }

    @Override
    public final void a(g_2 emitter) {
        int type = this.matchType;
        BelmeZoViewModel viewModel = this.owner;
        j_2.e(viewModel, "this$0");
        j_2.e(emitter, "emitter");
        HashMap<String, String> params = CommonParams.newParams();
        // Type 1 sends "ask"; every other type, including 0 and unknown values, sends "agree".
        if (type == 1) {
            j_2.d(params, "params");
            params.put("type", "ask");
        } else {
            j_2.d(params, "params");
            params.put("type", "agree");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/videoMatch/match_task_init"), new RequestParams(params), new UiObservableSafeCallback(emitter, viewModel, BelmeZoUIResponse.class));
    }
}
