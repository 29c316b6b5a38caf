/*
 * On subscribe, posts the video-match init request with a type of ask or agree. The emitter, the
 * view model and the BelmeZoUIResponse class go to UiObservableCallback, which handles the reply.
 */
package app.pay.recharge.dialog;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import java.util.HashMap;

import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class VideoMatchInitObservable implements ObservableOnSubscribe {
    public final BelmeZoViewModel viewModel;

    public VideoMatchInitObservable(BelmeZoViewModel belmeZoViewModel) {
        this.viewModel = belmeZoViewModel;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // An initType of 1 sends type=ask; any other value, 0 included, sends agree.
        if (viewModel.initType == 1) {
            params.put("type", "ask");
        } else {
            params.put("type", "agree");
        }
        // Nothing is emitted here directly; any item or completion reaches the emitter through
        // UiObservableCallback.
        DeviceRestClient.request(ServerUrls.getApiUrl("/v3-3/videoMatch/boy_init"), new RequestParams(params),
                new UiObservableCallback(emitter, viewModel, BelmeZoUIResponse.class));
    }
}
