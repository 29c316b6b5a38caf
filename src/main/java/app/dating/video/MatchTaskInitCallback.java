/*
 * Bridges the match-task-init HTTP callback into an RxJava emitter. A network failure is forwarded
 * as an error, and a result of 1 emits the response once and completes. Any other result signals
 * an error with a null throwable.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

/**
 * Response handler for the match task init request. Emits the
 * {@link BelmeZoUIResponse} into the supplied emitter on success.
 */
public class MatchTaskInitCallback extends JsonResponseHandler2 {
    public final io.reactivex.ObservableEmitter emitter;

    public MatchTaskInitCallback(Class cls, io.reactivex.ObservableEmitter resultEmitter) {
        super(cls);
        this.emitter = resultEmitter;
    }

    @Override
    public void onFailure(Throwable th) {
        // The transport failure reaches subscribers unchanged, so their error handler sees the
        // original throwable.
        this.emitter.onError(th);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // The cast happens before the result check, so even a failed response must be a
        // BelmeZoUIResponse.
        BelmeZoUIResponse belmeZoUIResponse = (BelmeZoUIResponse) httpBaseResponse;
        if (httpBaseResponse.getResult() == 1) {
            this.emitter.onNext(belmeZoUIResponse);
            // onComplete follows onNext at once, so subscribers see exactly one item per
            // successful request.
            this.emitter.onComplete();
            return;
        }
        this.emitter.onError(null);
    }
}
