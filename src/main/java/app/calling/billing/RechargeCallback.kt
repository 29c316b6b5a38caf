/*
 * Receives the deduction reply and passes it, with the session captured at send time, to
 * handleRechargeResponse. A failure, or a body of another type, arrives there as null, which
 * reschedules the heartbeat and raises -4.
 */
package app.calling.billing

import com.melvania.velrerex.bean.http.RechargeSuccessResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.LegacyJsonResponseHandler
import app.calling.billing.BillingServiceImpl.Companion.handleRechargeResponse
import app.callinfo.RtcCallingSessionInfo
import app.filelog.LogService

internal class RechargeCallback(
    val billingService: BillingServiceImpl,
    val sessionInfo: RtcCallingSessionInfo,
    clazz: Class<RechargeSuccessResponse>
) : LegacyJsonResponseHandler(clazz) {

    override fun onFailure(throwable: Throwable) {
        LogService.instance.logWarning("扣费发送失败")
        handleRechargeResponse(billingService, sessionInfo, null)
    }

    override fun onSuccess(response: HttpBaseResponse) {
        LogService.instance.logWarning("[BILL] 扣费发送完成 ${response.result}")
        // as? turns a body of the wrong type into null instead of throwing.
        handleRechargeResponse(billingService, sessionInfo, response as? RechargeSuccessResponse)
    }

}
