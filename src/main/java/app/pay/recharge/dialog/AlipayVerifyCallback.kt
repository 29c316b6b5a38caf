/*
 * Handles the server reply to an Alipay order request made for RechargeDialog. A network failure
 * shows a toast. Result 1 with data marks the dialog's viewModel active, starts AliPayRunnable on
 * a new thread with sign_data and stores sign on the dialog. Any other result toasts the server
 * message.
 */
package app.pay.recharge.dialog

import app.bridge.LegacyJsonResponseHandler
import com.melvania.velrerex.R
import com.melvania.velrerex.bean.http.recharge.AlipayResponse
import com.melvania.velrerex.common.net.HttpBaseResponse
import app.util.ToastUtil

class AlipayVerifyCallback(
    private val dialog: RechargeDialog,
    cls: Class<AlipayResponse>
) : LegacyJsonResponseHandler(cls) {

    override fun onFailure(throwable: Throwable) {
        ToastUtil.showToast(dialog.getString(R.string.fail_to_net))
    }

    override fun onSuccess(baseResponse: HttpBaseResponse) {
        if (baseResponse.result == 1) {
            val data = (baseResponse as AlipayResponse).data as AlipayResponse.AlipayData?
            if (data != null) {
                val signData = data.sign_data
                val aliPayRunnable = AliPayRunnable(this.dialog, signData)

                dialog.let{
                    it.viewModel?.isActive = true
                }
                Thread(aliPayRunnable).start()

                this.dialog.sign = data.sign
            }
            return
        }

        ToastUtil.showToast(baseResponse.msg)
    }
}
