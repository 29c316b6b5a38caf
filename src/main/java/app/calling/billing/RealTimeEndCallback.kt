/*
 * Receives the realtime_end reply for one settlement request and forwards it to notifyEndBilling.
 * Each instance carries the requestSeq value from when it was sent. A reply whose id no longer
 * matches the service's current sequence is logged and dropped, so only the newest request can
 * clear pendingSession or raise the end event. Both failure and success end in notifyEndBilling,
 * the failure with null data.
 */
package app.calling.billing

import com.melvania.velrerex.biz.dating.bean.RealTimeEndResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.bridge.JsonResponseHandler2
import app.calling.billing.BillingServiceImpl.Companion.notifyEndBilling
import app.callinfo.EventInfo
import app.callinfo.RtcCallingSessionInfo
import app.filelog.LogService
import app.util.text.StringBuildHelper

internal class RealTimeEndCallback(
    val requestId: Long,
    val billingService: BillingServiceImpl,
    val startMillis: Long,
    val sessionInfo: RtcCallingSessionInfo,
    val actionEvent: EventInfo?,
    clazz: Class<RealTimeEndResponse>
) : JsonResponseHandler2(clazz) {

    /**
     * A network failure on the current request still ends the session's settlement, with null
     * data.
     */
    override fun onFailure(throwable: Throwable) {
        throwable.printStackTrace()

        // 如果不是与最新请求的 id 一致，则直接丢弃
        if (this.requestId != billingService.requestSeq) {
            val reason = StringBuildHelper.newBuilderWithString("结算费用 失败")
                .append("(${this.requestId})")
                .append(" 过期丢弃，")
                .append(" 最新请求")
                .append("(${billingService.requestSeq})")
                .toString()
            LogService.instance.logError(reason)
            return
        }

        // 清理请求
        billingService.pendingSession = null

        // Clearing pendingSession just above lets the next requestEndBilling for this session go
        // out at once instead of waiting out the 60 s window. The elapsed time is only logged.
        val delay = System.currentTimeMillis() - startMillis
        LogService.instance.logWarning(StringBuildHelper.newBuilderWithString("结算费用 失败 :")
            .append(delay)
            .append(" ms")
            .toString()
        )

        notifyEndBilling(this.billingService, this.sessionInfo, this.actionEvent, null)
    }

    override fun onSuccess(response: HttpBaseResponse) {
        // 如果不是与最新请求的 id 一致，则直接丢弃
        if (this.requestId != billingService.requestSeq) {
            val reason = StringBuildHelper.newBuilderWithString("结算费用 完成")
                .append("(${this.requestId})")
                .append(" 过期丢弃，")
                .append(" 最新请求")
                .append("(${billingService.requestSeq})")
                .toString()
            LogService.instance.logError(reason)
            return
        }

        // 清理 pending 请求
        billingService.pendingSession = null

        val delay = System.currentTimeMillis() - startMillis
        LogService.instance.logWarning(StringBuildHelper.newBuilderWithString("结算费用 完成 :")
            .append(delay)
            .append(" ms")
            .toString()
        )

        // Data is passed on only when the result is 1 and the body parsed as a
        // RealTimeEndResponse. Otherwise it is null, the same as a failure; for example, result -1
        // gives null data.
        val validResult = (response.result == 1 && (response is RealTimeEndResponse))
        val helperData = if (validResult) (response as RealTimeEndResponse).data else null
        notifyEndBilling(this.billingService, this.sessionInfo, this.actionEvent, helperData)
    }

}
