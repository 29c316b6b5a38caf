/*
 * Handles the server's answer to ending a real-time session for ChatMainFragment. A network
 * failure or a result other than 1 calls clearBelmeZoFlags on the fragment and shows a toast. A
 * result of 1 always exits through the fragment's controller, and first posts a settlement page
 * task unless page_type is -2.
 */
package app.dating.video

import app.bridge.FailureResponseHandler
import app.cache.task.RNTaskDispatcher
import app.rn.route.OpenPageTask
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.biz.dating.bean.SuPeiRealTimeEndResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.alibaba.fastjson.JSON
import app.chat.reward.ChatMainFragment

/**
 * Callback for boy's real-time end response.
 */
class BoyRealTimeEndCallback(
    val fragment: ChatMainFragment,
    cls: Class<SuPeiRealTimeEndResponse>
) : FailureResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        clearBelmeZoFlags(fragment)
        throwable.printStackTrace()
        ToastUtil.showToast(fragment.activity?.getString(R.string.fail_to_net))
    }

    override fun onSuccess(response: HttpBaseResponse) {
        response as SuPeiRealTimeEndResponse
        if (response.result == 1) {
            // A page_type of -2 skips the settlement page and exits straight away.
            if (response.data.page_type == -2) {
                fragment.controller?.exit()
            } else {
                // response.data is written out with fastjson and parsed back, so the page task
                // gets a JSON object as its settlementData prop.
                val jsonString = JSON.toJSONString(response.data)
                val idleState = ChatMainFragment.DEFAULT_TAB
                val props = HashMap<String, Any?>()
                props["settlementData"] = JSON.parseObject(jsonString)
                RNTaskDispatcher.postTask(OpenPageTask.create("taskSettlementBoy", props, null))
                fragment.controller?.exit()
            }
        } else {
            clearBelmeZoFlags(fragment)
            ToastUtil.showToast(response.msg)
        }
    }
}
