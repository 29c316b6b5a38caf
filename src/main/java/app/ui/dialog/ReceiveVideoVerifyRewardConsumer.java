/*
 * An RxJava Consumer that ignores the emitted item and posts the common parameters to
 * "/userwelfare/receiveVideoVerifyReward" through DeviceRestClient.postWithBuvid. It hands the
 * VideoRewardPreDialog to VideoVerifyResponseCallback, which handles the reply.
 */
package app.ui.dialog;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ReceiveVideoVerifyRewardConsumer implements Consumer {
    public final VideoRewardPreDialog dialog;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        VideoRewardPreDialog videoRewardPreDialog = this.dialog;
        // Throws NullPointerException when the consumer was built with a null dialog, before any
        // request is sent.
        Objects.requireNonNull(videoRewardPreDialog);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/userwelfare/receiveVideoVerifyReward"), new RequestParams(CommonParams.getCommonParams()), new VideoVerifyResponseCallback(videoRewardPreDialog, HttpBaseResponse.class));
    }

    public ReceiveVideoVerifyRewardConsumer(VideoRewardPreDialog dialog) {
        this.dialog = dialog;
    }
}
