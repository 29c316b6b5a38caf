/*
 * Handles the server's reply to an Alipay order-status query and reports the outcome through
 * PayUntils to the stored pendingPromise. A payment counts as successful only when the response
 * result is 1 and the order status is "TRADE_SUCCESS". Every other reply, and any request failure,
 * sends a -1 failure result. Only the success path also clears LiveFlags.defaultEnabled and shows
 * a toast.
 */
package com.melvania.velrerex.utils

import com.melvania.velrerex.bean.http.recharge.OrderStatusResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import live.room.state.LiveFlags
import app.bridge.LegacyJsonResponseHandler

class AlipayQueryCallback(c: Class<OrderStatusResponse>) : LegacyJsonResponseHandler(c) {
    override fun onSuccess(response: HttpBaseResponse) {
        if (response.result == 1) {
            // This cast relies on the handler being built with OrderStatusResponse's class, so the
            // parsed body has that type.
            val orderStatusResponse = response as OrderStatusResponse
            if ("TRADE_SUCCESS" == orderStatusResponse.data.status) {
                LiveFlags.defaultEnabled = false
                app.util.ToastUtil.showToast("支付成功")
                PayUntils.instance.sendResult(
                        PayUntils.instance.createResult(PayUntils.TYPE_ALIPAY, 1, "支付成功"),
                        PayUntils.pendingPromise
                )
            } else {
                PayUntils.instance.sendResult(
                        PayUntils.instance.createResult(PayUntils.TYPE_ALIPAY, -1, "支付失败"),
                        PayUntils.pendingPromise
                )
            }
        } else {
            // When result is not 1, the status field is never read.
            PayUntils.instance.sendResult(
                    PayUntils.instance.createResult(PayUntils.TYPE_ALIPAY, -1, "支付失败"),
                    PayUntils.pendingPromise
            )
        }
    }

    /**
     * Request or parse errors report the same -1 result as a declined payment, so the receiver
     * cannot tell them apart.
     */
    override fun onFailure(error: Throwable) {
        PayUntils.instance.sendResult(
                PayUntils.instance.createResult(PayUntils.TYPE_ALIPAY, -1, "支付失败"),
                PayUntils.pendingPromise
        )
    }
}
