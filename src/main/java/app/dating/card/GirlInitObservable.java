/*
 * Source for an RxJava Observable. On each subscription it posts the common parameters plus
 * type=card_ask to the girl_init video-match endpoint. It hands the emitter and the
 * BelmeZoUIResponse class to BelmeZoUiRetryObserver.
 */
package app.dating.card;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public final class GirlInitObservable implements io.reactivex.ObservableOnSubscribe {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final GirlInitObservable INSTANCE = new GirlInitObservable();

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", "card_ask");
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-3/videoMatch/girl_init"), new RequestParams(params),
                new BelmeZoUiRetryObserver(emitter, BelmeZoUIResponse.class));
    }
}
