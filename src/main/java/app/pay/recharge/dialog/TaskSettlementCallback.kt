/*
 * Handles the settlement response on the view model side. Both paths first set isStopBelmeZo back
 * to false. A parsed result of 1 moves the state to DisconnectedState, calls onStartMatch, posts
 * the taskSettlement page with the whole body and finishes the activity. Any other result only
 * shows the server's message.
 */
package app.pay.recharge.dialog

import app.bridge.FailureResponseHandler
import app.cache.task.RNTaskDispatcher
import app.rn.route.OpenPageTask
import app.support.Logger
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dating.bean.SuPeiRealTimeEndResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.alibaba.fastjson.JSON
import org.apache.http.Header
import org.json.JSONObject
import belmezo.call.state.DisconnectedState

/**
 * Callback for task settlement.
 */
class TaskSettlementCallback(
    val presenter: BelmeZoViewModel,
    cls: Class<HttpBaseResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        // isStopBelmeZo is reset on failure as well as on success.
        presenter.isStopBelmeZo.setValue(false)
        throwable.printStackTrace()
        ToastUtil.showToast(presenter.activity?.getString(R.string.fail_to_net))
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        presenter.isStopBelmeZo.setValue(false)
        var responseBody = response.toString()
        responseBody = responseBody.trim { it <= ' ' }
        getSystemTime(headers)
        try {
            // A body that starts with neither { nor [ is ignored once the flag has been reset.
            if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
                responseBody = removeTag(responseBody)
                val messageBody = gson.fromJson(responseBody, SuPeiRealTimeEndResponse::class.java)
                if (messageBody.result == 1) {
                    // The state moves to DisconnectedState before onStartMatch runs, and the
                    // activity finishes only after the settlement page task has been posted.
                    presenter.state.setValue(DisconnectedState(presenter))
                    presenter.onStartMatch()
                    val props = HashMap<String, Any?>()
                    props["settlementData"] = JSON.parseObject(responseBody)
                    RNTaskDispatcher.postTask(OpenPageTask.create("taskSettlement", props, null))
                    presenter.activity?.finish()
                } else {
                    ToastUtil.showToast(messageBody.msg)
                }
            }
        } catch (e: Exception) {
            try {
                // A parse error is passed to onFailurePre, and any exception thrown there is
                // caught and dropped.
                onFailurePre(Throwable(e))
            } catch (e1: Exception) {
                val logger = Logger.instance
            }
        }
    }
}
