/*
 * Turns the server's WeChat prepay reply into a PayReq and hands it to the RechargeDialog's WeChat
 * API, marking the dialog's view model active first. Payment is launched only when the result is
 * 1, data is present and return_msg is "OK". Otherwise a toast shows the server message, a fixed
 * server-error text for absent data, or the signature string for any other return_msg.
 */
package app.pay.recharge.dialog

import android.widget.Toast
import app.bridge.LegacyJsonResponseHandler
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.recharge.WeChatResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import com.tencent.mm.opensdk.modelpay.PayReq

class WeChatPayCallback(val activity: RechargeDialog, c: Class<WeChatResponse>) : LegacyJsonResponseHandler(c) {
    override fun onSuccess(response: HttpBaseResponse) {
        val result = response.result
        if (result == 1) {
            val bean = response as WeChatResponse
            if (bean.data != null) {
                val data = bean.data!!
                if (data.return_msg == "OK") {
                    activity.viewModel?.isActive = true
                    val req = PayReq()
                    req.appId = data.appid
                    req.partnerId = data.mch_id
                    req.prepayId = data.prepay_id
                    // packageValue is the fixed value the WeChat SDK expects for app payment;
                    // unlike the other fields, it does not come from the server reply.
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = data.nonce_str
                    req.timeStamp = data.timestamp
                    req.sign = data.sign
                    req.extData = "app data"
                    activity.wxApi!!.sendReq(req)
                } else {
                    ToastUtil.showToast(activity.getString(R.string.pay_result_signature))
                }
            } else {
                Toast.makeText(activity.context, "服务器请求错误", Toast.LENGTH_SHORT).show()
            }
        } else {
            ToastUtil.showToast(response.msg)
        }
    }

    override fun onFailure(e: Throwable) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net))
    }


}
