/*
 * Receives the parsed AlipayResponse for a RechargeDialog. A success clears the dialog's sign, and
 * a transport failure shows the fail_to_net string as a toast.
 */
package app.pay.recharge.dialog

import app.bridge.LegacyJsonResponseHandler
import app.util.ToastUtil
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.recharge.AlipayResponse
import com.melvania.velrerex.common.net.HttpBaseResponse

class AlipayPayCallback(val activity: RechargeDialog, c: Class<AlipayResponse>) : LegacyJsonResponseHandler(c) {
    override fun onSuccess(response: HttpBaseResponse) {
        response.result
        activity.sign = ""
    }

    override fun onFailure(e: Throwable) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net))
    }
}
