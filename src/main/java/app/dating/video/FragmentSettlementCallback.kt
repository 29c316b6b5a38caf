/*
 * Handles a settlement response for ChatMainFragment from the raw JSONObject rather than from a
 * typed response. It dismisses the activity's progress dialog, trims the body and parses it only
 * when it starts with { or [. A result of 1 posts the taskSettlement page with the whole body as
 * settlementData and exits through the controller. Other results, network failures and parse
 * exceptions call clearBelmeZoFlags.
 */
package app.dating.video

import app.bridge.FailureResponseHandler
import app.cache.task.RNTaskDispatcher
import app.rn.route.OpenPageTask
import app.support.Logger
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.dating.bean.SuPeiRealTimeEndResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.alibaba.fastjson.JSON
import org.apache.http.Header
import org.json.JSONObject
import app.chat.reward.ChatMainFragment

/**
 * Settlement callback in chat fragment context.
 */
class FragmentSettlementCallback(
    val fragment: ChatMainFragment,
    cls: Class<HttpBaseResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        clearBelmeZoFlags(fragment)
        throwable.printStackTrace()
        ToastUtil.showToast(fragment.activity?.getString(R.string.fail_to_net))
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        // The progress dialog is dismissed only when the host activity is a BaseActivity, and a
        // null activity fails this check.
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).dismissProgerssDialog()
        }
        var responseBody = response.toString()
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters, so a
        // body like "  {...}" still passes the prefix check below.
        responseBody = responseBody.trim { it <= ' ' }
        getSystemTime(headers)
        Logger.instance
        try {
            // A body that starts with neither bracket is ignored: no toast, no exit and no flag
            // clearing.
            if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
                responseBody = removeTag(responseBody)
                val body = gson.fromJson(responseBody, SuPeiRealTimeEndResponse::class.java)
                "newResponseBody$responseBody"
                if (body.result == 1) {
                    val props = HashMap<String, Any?>()
                    // The whole response body, not just its data field, is passed as
                    // settlementData.
                    props["settlementData"] = JSON.parseObject(responseBody)
                    RNTaskDispatcher.postTask(OpenPageTask.create("taskSettlement", props, null))
                    fragment.controller?.exit()
                } else {
                    clearBelmeZoFlags(fragment)
                    ToastUtil.showToast(body.msg)
                }
            }
        } catch (e: Exception) {
            // onFailurePre has its own try, so an exception from it does not leave onSuccess, but
            // clearBelmeZoFlags is then skipped.
            try {
                onFailurePre(Throwable(e))
                clearBelmeZoFlags(fragment)
            } catch (e1: Exception) {
                val logger = Logger.instance
            }
        }
    }
}
