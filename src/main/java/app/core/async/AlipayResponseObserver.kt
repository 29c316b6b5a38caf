package app.core.async

import com.melvania.velrerex.bean.http.recharge.AlipayResponse
import com.melvania.velrerex.common.net.HttpBaseResponse

/**
 * Handler whose success and failure callbacks both do nothing, so a request made with it has no
 * visible outcome.
 */
class AlipayResponseObserver(responseClass: Class<AlipayResponse>) :
    app.bridge.LegacyJsonResponseHandler(responseClass) {

    override fun onSuccess(response: HttpBaseResponse) {
        // The response is ignored.
    }

    override fun onFailure(e: Throwable) {
        // Nothing to do here either.
    }
}
