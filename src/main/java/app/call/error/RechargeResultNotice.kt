/*
 * Sends event 6 with the msg of the recharge response, the same code that ChargeErrorNotice uses.
 */
package app.call.error

import com.melvania.velrerex.bean.http.RechargeSuccessResponse

class RechargeResultNotice(private val response: RechargeSuccessResponse) :
    (RtcCallingListener) -> Unit {
    override fun invoke(l: RtcCallingListener) = l.onEvent(6, response.msg)
}
