/*
 * Contract for a call's billing flow: start and stop the periodic check, bind the current session,
 * check coins before billing starts, and request the final settlement.
 */
package app.calling.billing

import app.callinfo.EventInfo
import app.callinfo.RtcCallingSessionInfo

internal interface BillingService {

    /**
     * 开始计费检查流程
     */
    fun start()

    /**
     * 停止计费检查流程
     */
    fun stop()

    /**
     * 设置当前 sessionInfo
     */
    fun setSessionInfo(callingSessionInfo: RtcCallingSessionInfo)

    /**
     * 请求结算费用
     */
    fun requestEndBilling(actionEvent: EventInfo, cameraOn: Boolean, toCameraOn: Boolean): Boolean

    /**
     * 检查 金币
     */
    fun delayCheckCoin(): Boolean

}
