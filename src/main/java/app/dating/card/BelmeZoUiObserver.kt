/*
 * Feeds one callback HTTP reply into an RxJava Observable: result 1 emits the parsed response and
 * then completes, while any other result or a failed call ends the stream with an error.
 */
package app.dating.card

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler2

class BelmeZoUiObserver(private val emitter: io.reactivex.ObservableEmitter<BelmeZoUIResponse>,
                            responseClass: Class<BelmeZoUIResponse>)
    : JsonResponseHandler2(responseClass) {

    override fun onSuccess(response: HttpBaseResponse) {
        val belmeZoUIResponse = response as BelmeZoUIResponse
        // The cast above runs before this check, so a reply of the wrong type throws even when
        // result is not 1.
        if (response.result == 1) {
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onNext(belmeZoUIResponse)
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onComplete()
        } else {
            (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onError(Error("getUiObservable error"))
        }
    }

    override fun onFailure(throwable: Throwable) {
        (emitter as io.reactivex.ObservableEmitter<BelmeZoUIResponse>).onError(throwable)
    }
}
