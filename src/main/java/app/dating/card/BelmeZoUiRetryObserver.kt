package app.dating.card

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler2

/**
 * Same emission contract as BelmeZoUiObserver: one item then completion on result 1, else an
 * error.
 */
class BelmeZoUiRetryObserver(private val emitter: h.b.g_2<BelmeZoUIResponse>,
                                 responseClass: Class<BelmeZoUIResponse>)
    : JsonResponseHandler2(responseClass) {
    override fun onSuccess(response: HttpBaseResponse) {
        val belmeZoUIResponse = response as BelmeZoUIResponse
        // The response is cast before the result check, so an unexpected response type throws
        // rather than signalling an error.
        if (response.result == 1) {
            (emitter as h.b.q.e.b.d_2.a_2<BelmeZoUIResponse>).onNext(belmeZoUIResponse)
            (emitter as h.b.q.e.b.d_2.a_2<BelmeZoUIResponse>).a()
        } else {
            (emitter as h.b.q.e.b.d_2.a_2<BelmeZoUIResponse>).b(Error("getUiObservable error"))
        }
    }

    override fun onFailure(throwable: Throwable) {
        (emitter as h.b.q.e.b.d_2.a_2<BelmeZoUIResponse>).b(throwable)
    }

}
