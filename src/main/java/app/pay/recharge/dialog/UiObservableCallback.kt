/*
 * Bridges the UI config request to an RxJava emitter. Result 1 emits the response and then
 * completes. A result other than 1, or a network failure, finishes the activity and signals an
 * error.
 */
package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.ObservableEmitter

class UiObservableCallback(
    val observable: ObservableEmitter<BelmeZoUIResponse>,
    val presenter: BelmeZoViewModel,
    cls: Class<BelmeZoUIResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        // The activity is told to finish before onError is delivered to subscribers.
        presenter.activity?.finish()
        (observable as ObservableEmitter<BelmeZoUIResponse>).onError(throwable)
    }

    override fun onSuccess(response: HttpBaseResponse) {
        response as BelmeZoUIResponse
        if (response.result == 1) {
            (observable as ObservableEmitter<BelmeZoUIResponse>).onNext(response)
            (observable as ObservableEmitter<BelmeZoUIResponse>).onComplete()
        } else {
            // A result other than 1 becomes an Error with the fixed message "getUiObservable
            // error".
            presenter.activity?.finish()
            (observable as ObservableEmitter<BelmeZoUIResponse>).onError(Error("getUiObservable error"))
        }
    }
}
