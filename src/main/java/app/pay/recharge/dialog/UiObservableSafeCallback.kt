package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import h.b.g_2
import h.b.q.e.b.d_2.a_2

class UiObservableSafeCallback(
    val observable: g_2<BelmeZoUIResponse>,
    val presenter: BelmeZoViewModel,
    cls: Class<BelmeZoUIResponse>
) : FailureResponseHandler<BelmeZoUIResponse>(cls) {

    /**
     * Unlike UiObservableCallback, the error is signalled before the activity finishes.
     */
    override fun onFailure(throwable: Throwable) {
        (observable as a_2).b(throwable)
        presenter.activity?.finish()
    }

    override fun onSuccess(response: HttpBaseResponse) {
        // Any exception here, including a failed cast to BelmeZoUIResponse, is printed and
        // swallowed, so the observable may then never terminate.
        try {
            response as BelmeZoUIResponse
            if (response.result == 1) {
                (observable as a_2).onNext(response)
                (observable as a_2).a()
            } else {
                presenter.activity?.finish()
                (observable as a_2).b(Error("getUiObservable error"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
