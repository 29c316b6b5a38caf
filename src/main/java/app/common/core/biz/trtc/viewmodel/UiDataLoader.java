/*
 * Source of an RxJava Observable. Each subscription posts one request made of the common
 * parameters plus a type chosen from uiType. UiObservableCallback then passes the parsed response,
 * or the error, into the emitter.
 */
package app.common.core.biz.trtc.viewmodel;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;

import java.util.HashMap;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.pay.recharge.dialog.BelmeZoViewModel;
import app.pay.recharge.dialog.UiObservableCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the girl-side UI config of the dating screen; uiType 1 (the start flow) asks, any other
 * value (the incoming flow) agrees. The response goes to the emitter through UiObservableCallback,
 * which also closes the screen on failure.
 */
public final class UiDataLoader implements ObservableOnSubscribe<BelmeZoUIResponse> {
    public final int uiType;
    public final BelmeZoViewModel viewModel;

    public UiDataLoader(int uiType, BelmeZoViewModel viewModel) {
        this.uiType = uiType;
        this.viewModel = viewModel;
    }

    @Override
    public void subscribe(ObservableEmitter<BelmeZoUIResponse> emitter) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Any value but 1 sends agree, so 0 and 2 both give agree.
        params.put("type", uiType == 1 ? "ask" : "agree");
        // This runs on every subscribe, so subscribing twice sends the request twice.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-3/videoMatch/girl_init"), new RequestParams(params),
                new UiObservableCallback(emitter, viewModel, BelmeZoUIResponse.class));
    }
}
