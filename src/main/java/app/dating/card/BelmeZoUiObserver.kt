package app.dating.card

import com.melvania.velrerex.biz.dating.bean.BelmeZoUIResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler2

/**
 * Turns one HTTP callback into a single-item stream: on result 1 it emits the response then
 * completes, otherwise it signals an error.
 */
class BelmeZoUiObserver(private val emitter: h.b.g_2<BelmeZoUIResponse>,
                            responseClass: Class<BelmeZoUIResponse>)
    : JsonResponseHandler2(responseClass) {

    override fun onSuccess(response: HttpBaseResponse) {
        val belmeZoUIResponse = response as BelmeZoUIResponse
        // The cast above runs before this check, so a response of another type throws instead of
        // reaching the error path.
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
