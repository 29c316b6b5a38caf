/*
 * Source for an RxJava Observable that posts a match-task init request each time it is subscribed.
 * It copies the common request parameters, adds a "type" entry and posts them to
 * /v3-1/videoMatch/match_task_init. The reply is parsed as BelmeZoUIResponse by a
 * UiObservableSafeCallback that holds the emitter and the view model, so values reach subscribers
 * from there.
 */
package app.pay.recharge.dialog;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MatchTaskInitEmitter implements ObservableOnSubscribe {
    public final int matchType;
    public final BelmeZoViewModel owner;

    public MatchTaskInitEmitter(int type, BelmeZoViewModel viewModel) {
        this.matchType = type;
        this.owner = viewModel;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        BelmeZoViewModel viewModel = this.owner;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Only matchType 1 sends "ask"; every other value, such as 0 or 2, sends "agree".
        if (matchType == 1) {
            Intrinsics.checkNotNullExpressionValue(params, "params");
            params.put("type", "ask");
        } else {
            Intrinsics.checkNotNullExpressionValue(params, "params");
            params.put("type", "agree");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/videoMatch/match_task_init"), new RequestParams(params), new UiObservableSafeCallback(emitter, viewModel, BelmeZoUIResponse.class));
    }
}
