/*
 * Handles the server's reply to a WeChat order-status query and reports success (code 1) or
 * failure (code -1) through PayUntils to pendingPromise. Success requires result 1 and status
 * "TRADE_SUCCESS". Any other reply, or a failed request, reports failure. Unlike the Alipay
 * handler, it shows no toast, and every path sets FlagHolder.flag to false after sending the
 * result.
 */
package com.melvania.velrerex.utils

import com.melvania.velrerex.bean.http.recharge.OrderStatusResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.flags.FlagHolder
import app.bridge.LegacyJsonResponseHandler

class WeChatQueryCallback(c: Class<OrderStatusResponse>) : LegacyJsonResponseHandler(c) {

    override fun onSuccess(response: HttpBaseResponse) {
        if (response.result == 1) {
            val orderStatusResponse = response as OrderStatusResponse
            if ("TRADE_SUCCESS" == orderStatusResponse.data.status) {
                PayUntils.instance.sendResult(
                        PayUntils.instance.createResult(PayUntils.TYPE_WECHAT, 1, "支付成功"),
                        PayUntils.pendingPromise
                )
                // The flag is reset after sending on all four paths, so it ends false however the
                // query ends.
                FlagHolder.flag = false
            } else {
                PayUntils.instance.sendResult(
                        PayUntils.instance.createResult(PayUntils.TYPE_WECHAT, -1, "支付失败"),
                        PayUntils.pendingPromise
                )
                FlagHolder.flag = false
            }
        } else {
            // When result is not 1, the response is not cast and the status field is never read.
            PayUntils.instance.sendResult(
                    PayUntils.instance.createResult(PayUntils.TYPE_WECHAT, -1, "支付失败"),
                    PayUntils.pendingPromise
            )
            FlagHolder.flag = false
        }
    }

    /**
     * A thrown error is reported with the same -1 result as a declined payment.
     */
    override fun onFailure(e: Throwable) {
        PayUntils.instance.sendResult(
                PayUntils.instance.createResult(PayUntils.TYPE_WECHAT, -1, "支付失败"),
                PayUntils.pendingPromise
        )
        FlagHolder.flag = false
    }
}
