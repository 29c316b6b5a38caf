/*
 * Reports a match-start response to a MatchListener: result 1 calls onMatched, any other result
 * calls onFailed with the server msg, and a network failure calls onFailed with a fixed message.
 */
package app.pay.recharge.dialog

import app.bridge.JsonResponseHandler2
import com.melvania.velrerex.bean.BelmeZoStartResponse
import com.melvania.velrerex.common.net.HttpBaseResponse

class MatchStartCallback(val listener: BelmeZoViewModel.MatchEvents.MatchListener, c: Class<BelmeZoStartResponse>) : JsonResponseHandler2(c) {
            override fun onSuccess(response: HttpBaseResponse) {
                if (response.result == 1) {
                    listener.onMatched()
                } else {
                    listener.onFailed(response.msg)
                }
            }

            override fun onFailure(throwable: Throwable) {
                listener.onFailed("您的网络不稳定")
            }
        }
