package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import h.b.g_2
import h.b.q.e.b.d_2.a_2

class UiObservableCallback(
    val observable: g_2<BelmeZoUIResponse>,
    val presenter: BelmeZoViewModel,
    cls: Class<BelmeZoUIResponse>
) : FailureResponseHandler<BelmeZoUIResponse>(cls) {

    /**
     * Finishes the activity before signalling the error downstream.
     */
    override fun onFailure(throwable: Throwable) {
        presenter.activity?.finish()
        (observable as a_2).b(throwable)
    }

    override fun onSuccess(response: HttpBaseResponse) {
        response as BelmeZoUIResponse
        // Result 1 emits the response once and then completes; anything else closes the activity
        // and errors the stream.
        if (response.result == 1) {
            (observable as a_2).onNext(response)
            (observable as a_2).a()
        } else {
            presenter.activity?.finish()
            (observable as a_2).b(Error("getUiObservable error"))
        }
    }
}
