/*
 * Bridges one HTTP request into an RxJava Observable. The handler is built with the response class
 * and the observable's emitter, and every outcome of the request ends that stream.
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

/**
 * Response handler for the boy_init request, of the same kind as {@link MatchTaskInitCallback}:
 * emits the {@link BelmeZoUIResponse} into the supplied emitter on success.
 */
public class BoyInitCallback extends JsonResponseHandler2 {
    public final io.reactivex.ObservableEmitter emitter;

    /**
     * cls is the response class handed to the base handler; onSuccess casts the response to
     * BelmeZoUIResponse, so cls has to match it.
     */
    public BoyInitCallback(Class cls, io.reactivex.ObservableEmitter resultEmitter) {
        super(cls);
        this.emitter = resultEmitter;
    }

    @Override
    public void onFailure(Throwable th) {
        // A failed request ends the stream with the given throwable.
        this.emitter.onError(th);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        BelmeZoUIResponse belmeZoUIResponse = (BelmeZoUIResponse) httpBaseResponse;
        // Result 1 emits the response and completes. Any other result fails the emitter with a
        // null throwable.
        if (httpBaseResponse.getResult() == 1) {
            this.emitter.onNext(belmeZoUIResponse);
            this.emitter.onComplete();
            return;
        }
        this.emitter.onError(null);
    }
}
