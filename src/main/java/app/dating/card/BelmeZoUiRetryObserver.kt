/*
 * Pushes the outcome of one HTTP call into an RxJava ObservableEmitter, so the request can be
 * consumed as a stream with a single result.
 */
package app.dating.card

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler2

/**
 * Same emission contract as BelmeZoUiObserver: one item then completion on result 1, else an
 * error.
 */
class BelmeZoUiRetryObserver(private val emitter: io.reactivex.ObservableEmitter<BelmeZoUIResponse>,
                                 responseClass: Class<BelmeZoUIResponse>)
    : JsonResponseHandler2(responseClass) {
    override fun onSuccess(response: HttpBaseResponse) {
        val belmeZoUIResponse = response as BelmeZoUIResponse
        // A result other than 1 is reported as a java.lang.Error with a fixed message, so the
        // server's result code never reaches onError handlers.
        if (response.result == 1) {
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onNext(belmeZoUIResponse)
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onComplete()
        } else {
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onError(Error("getUiObservable error"))
        }
    }

    /**
     * A failed call passes its original throwable through, unlike the case above where the result
     * is not 1.
     */
    override fun onFailure(throwable: Throwable) {
        (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onError(throwable)
    }

}
