/*
 * When the coin request returns result 1 with data, shows the GiftView's GiftDialog with that coin
 * count. On first use it creates the dialog and registers the view as its gift listener. Any other
 * result, or missing data, is ignored.
 */
package app.pay.recharge.dialog

import app.bridge.LegacyJsonResponseHandler
import app.gift.dialog.GiftDialog
import com.melvania.velrerex.bean.http.CoinResponse
import com.melvania.velrerex.biz.dratatec.views.GiftView
import com.melvania.velrerex.common.net.HttpBaseResponse

class CoinFetchCallback(val giftView: GiftView, c: Class<CoinResponse>) : LegacyJsonResponseHandler(c) {
    override fun onSuccess(response: HttpBaseResponse) {
        val result = response.result
        // Only result 1 counts as success, and the cast below assumes the handler was built for
        // CoinResponse.
        if (result == 1) {
            val bean = response as CoinResponse
            if (bean.data != null) {
                // the gift dialog is created on first use
                if (giftView.rechargeDialog == null) {
                    giftView.rechargeDialog = GiftDialog(giftView.context, giftView.datingModel?.targetUserId, false, false)
                    // The listener is attached only when the dialog is created, so a reused dialog
                    // keeps the same GiftView listener.
                    giftView.rechargeDialog!!.giftListener = giftView
                }

                giftView.rechargeDialog!!.setCoinText(bean.data!!.coin)
                giftView.rechargeDialog!!.show()
                val coin = bean.data!!.coin
                // The coin text is written a second time after show(), but only while the dialog
                // is still showing.
                if (giftView.rechargeDialog != null) {
                    if (giftView.rechargeDialog!!.isShowing) {
                        giftView.rechargeDialog!!.setCoinText(coin)
                    }
                }
            }
        }
    }
}
