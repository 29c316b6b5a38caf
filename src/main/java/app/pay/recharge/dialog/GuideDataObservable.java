/*
 * Parses the stepTips JSON into a GuideDataResponse, emits it once and completes.
 */
package app.pay.recharge.dialog;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class GuideDataObservable implements ObservableOnSubscribe<GuideDataResponse> {
    public final String stepTips;

    public GuideDataObservable(String str) {
        this.stepTips = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<GuideDataResponse> emitter) {
        GuideDataResponse response = new GuideDataResponse();
        try {
            response.setData(new Gson().fromJson(stepTips, GuideDataResponse.Data.class));
            emitter.onNext(response);
            emitter.onComplete();
        } catch (Exception e) {
            String logMessage = "getStepObservable " + e;
            emitter.onNext(response);
            emitter.onComplete();
        }
    }
}
