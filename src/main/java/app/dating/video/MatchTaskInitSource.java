/*
 * Shared stateless source for the match-task-init request. Each subscription posts the common
 * parameters plus type "ask" to the match_task_init endpoint. The outcome is delivered to that
 * subscription's emitter through MatchTaskInitCallback.
 */
package app.dating.video;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public final class MatchTaskInitSource implements io.reactivex.ObservableOnSubscribe {

    /**
     * One instance is enough because no per-call state is kept. Every subscription sends its own
     * request.
     */
    public static final MatchTaskInitSource INSTANCE = new MatchTaskInitSource();

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter resultEmitter) {
        boolean released = BelmeZoActivity.sReleased;
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Adds the request type to the map returned by getCommonParams before it is wrapped in
        // RequestParams.
        params.put("type", "ask");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/videoMatch/match_task_init"), new RequestParams(params), new MatchTaskInitCallback(BelmeZoUIResponse.class, resultEmitter));
    }
}
