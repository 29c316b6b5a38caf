/*
 * Observable source that parses the stored JSON into guide data with Gson, emits it wrapped in a
 * new response and completes.
 */
package app.dating.video;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse;

public final class GuideDataSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final String json;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter it) {
        String json = this.json;
        // On any parse error it still emits one empty response and completes, so subscribers never
        // get onError and must cope with missing data.
        try {
            GuideDataResponse.Data data = new Gson().fromJson(json, GuideDataResponse.Data.class);
            GuideDataResponse response = new GuideDataResponse();
            response.setData(data);
            io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) it;
            emitter.onNext(response);
            emitter.onComplete();
        } catch (Exception e) {
            e.toString();
            io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) it;
            emitter.onNext(new GuideDataResponse());
            emitter.onComplete();
        }
    }

    public GuideDataSubscriber(String json) {
        this.json = json;
    }
}
