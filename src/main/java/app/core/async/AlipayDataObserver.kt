/*
 * Turns a callback HTTP reply into a coroutine result: a success with result 1 resumes the
 * continuation with the payment data, and anything else resumes it with null.
 */
package app.core.async

import com.melvania.velrerex.bean.http.recharge.NewAlipayResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AlipayDataObserver(private val continuation: Continuation<NewAlipayResponse.AlipayData?>,
                         responseClass: Class<NewAlipayResponse>) :
        app.bridge.LegacyJsonResponseHandler(responseClass) {
    override fun onSuccess(response: HttpBaseResponse) {
        // Any result other than 1 resumes with null, just as onFailure does, so a caller cannot
        // tell a rejected reply from a failed call.
        if (response.result == 1) {
            val newAlipayResponse = response as NewAlipayResponse
            continuation.resume(newAlipayResponse.data)
        } else {
            continuation.resume(null)
        }
    }

    override fun onFailure(e: Throwable) {
        continuation.resume(null)
    }
}
