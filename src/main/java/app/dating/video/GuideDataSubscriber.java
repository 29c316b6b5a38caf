package app.dating.video;

import com.google.gson.Gson;
import com.melvania.velrerex.biz.dating.bean.GuideDataResponse;

/**
 * Parses the guide JSON into a response and emits it once, then completes.
 */
public final class GuideDataSubscriber implements h.b.h_2 {
    public final String json;

    @Override
    public final void a(h.b.g_2 it) {
        String json = this.json;
        try {
            GuideDataResponse.Data data = new Gson().fromJson(json, GuideDataResponse.Data.class);
            GuideDataResponse response = new GuideDataResponse();
            response.setData(data);
            h.b.q.e.b.d_2.a_2 emitter = (h.b.q.e.b.d_2.a_2) it;
            emitter.onNext(response);
            emitter.a();
        } catch (Exception e) {
            e.toString();
            h.b.q.e.b.d_2.a_2 emitter = (h.b.q.e.b.d_2.a_2) it;
            emitter.onNext(null);
            emitter.a();
        }
    }

    public GuideDataSubscriber(String json) {
        this.json = json;
    }
}
