/*
 * Receives the realtime_start reply and passes it to handleStartResponse along with the session
 * captured when the request was made. A failure, or a body that is not a RealTimeStartResponse,
 * reaches handleStartResponse as null.
 */
package app.calling.billing

import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler
import app.calling.billing.BillingServiceImpl.Companion.handleStartResponse
import app.callinfo.RtcCallingSessionInfo
import app.util.text.StringBuildHelper

internal class RealTimeStartCallback(
    val billingService: BillingServiceImpl,
    val sessionInfo: RtcCallingSessionInfo,
    clazz: Class<RealTimeStartResponse>
) : JsonResponseHandler(clazz) {

    override fun onFailure(throwable: Throwable) {
        handleStartResponse(billingService, sessionInfo, null)
    }

    override fun onSuccess(response: HttpBaseResponse) {
        val logContent = StringBuildHelper.newBuilderWithString("BillingServiceImpl ready, realtime_start onSuccess >>>")
            .append(response.result)
            .append(", ")
            .append(response.msg)
            .toString()
        // A body of any other type is treated the same as a failed request.
        val helperData = if (response is RealTimeStartResponse) response else null
        handleStartResponse(billingService, sessionInfo, helperData)
    }

}
