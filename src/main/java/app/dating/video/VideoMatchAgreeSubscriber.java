package app.dating.video;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Posts the boy-side video match init request with type "agree" and emits the parsed response. */
public final class VideoMatchAgreeSubscriber implements ObservableOnSubscribe {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final VideoMatchAgreeSubscriber INSTANCE = new VideoMatchAgreeSubscriber();

    /**
     * The request runs asynchronously. The parsed BelmeZoUIResponse, or any error, reaches the
     * subscriber through the emitter, not through a return value.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        boolean userReleased = BelmeZoActivity.sReleased;
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The common parameters are sent along with type "agree".
        params.put("type", "agree");
        RequestParams reqParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-3/videoMatch/boy_init"), reqParams, new BoyInitCallback(BelmeZoUIResponse.class, emitter));
    }
}
