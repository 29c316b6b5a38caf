package app.dating.video;

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

/**
 * Response handler for the match task init request. Emits the
 * {@link BelmeZoUIResponse} into the supplied emitter on success.
 */
public class MatchTaskInitCallback extends JsonResponseHandler2 {
    public final h.b.g_2 emitter;

    public MatchTaskInitCallback(Class cls, h.b.g_2 resultEmitter) {
        super(cls);
        this.emitter = resultEmitter;
    }

    @Override
    public void onFailure(Throwable th) {
        ((h.b.q.e.b.d_2.a_2) this.emitter).b(th);
    }

    /**
     * Emits and completes on result 1. Otherwise it fails the emitter with a null error.
     */
    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        BelmeZoUIResponse belmeZoUIResponse = (BelmeZoUIResponse) httpBaseResponse;
        if (httpBaseResponse.getResult() == 1) {
            ((h.b.q.e.b.d_2.a_2) this.emitter).onNext(belmeZoUIResponse);
            ((h.b.q.e.b.d_2.a_2) this.emitter).a();
            return;
        }
        ((h.b.q.e.b.d_2.a_2) this.emitter).b(null);
    }
}
