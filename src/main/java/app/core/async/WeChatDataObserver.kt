/*
 * Resumes a suspended coroutine from a callback HTTP handler, passing the payment data when the
 * reply's result is 1 and null in every other case.
 */
package app.core.async

import com.melvania.velrerex.bean.http.recharge.NewWeChatResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WeChatDataObserver(private val continuation: Continuation<NewWeChatResponse.WeChatData?>,
                         responseClass: Class<NewWeChatResponse>) :
        app.bridge.LegacyJsonResponseHandler(responseClass) {
    override fun onSuccess(response: HttpBaseResponse) {
        if (response.result == 1) {
            // A reply of another type would throw ClassCastException here and leave the
            // continuation unresumed.
            val newWeChatData = response as NewWeChatResponse
            continuation.resume(newWeChatData.data)
        } else {
            continuation.resume(null)
        }
    }

    override fun onFailure(e: Throwable) {
        continuation.resume(null)
    }
}
