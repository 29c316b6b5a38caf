/*
 * Bridges the UI config request to an RxJava emitter, with onSuccess wrapped in a try. Result 1
 * emits the response and then completes. Any other result finishes the activity and emits an
 * Error. A network failure signals the error first and finishes the activity afterwards.
 */
package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import io.reactivex.ObservableEmitter

class UiObservableSafeCallback(
    val observable: ObservableEmitter<BelmeZoUIResponse>,
    val presenter: BelmeZoViewModel,
    cls: Class<BelmeZoUIResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        (observable as ObservableEmitter<BelmeZoUIResponse>).onError(throwable)
        // Subscribers receive the error before finish is requested.
        presenter.activity?.finish()
    }

    override fun onSuccess(response: HttpBaseResponse) {
        // Any exception here, including a failed cast to BelmeZoUIResponse, is printed and
        // swallowed, so the observable may then never terminate.
        try {
            response as BelmeZoUIResponse
            if (response.result == 1) {
                (observable as ObservableEmitter<BelmeZoUIResponse>).onNext(response)
                (observable as ObservableEmitter<BelmeZoUIResponse>).onComplete()
            } else {
                // On a result other than 1, the activity is finished before the Error reaches the
                // subscriber.
                presenter.activity?.finish()
                (observable as ObservableEmitter<BelmeZoUIResponse>).onError(Error("getUiObservable error"))
            }
        } catch (e: Exception) {
            // Only Exception subclasses are caught here, so an Error thrown from onNext or
            // onComplete still propagates.
            e.printStackTrace()
        }
    }
}
