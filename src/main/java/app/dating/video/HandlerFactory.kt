/*
 * Supplies a new RechargeDialog, typed as Any, on each invoke call.
 */
package app.dating.video

import app.pay.recharge.dialog.RechargeDialog

object HandlerFactory : () -> Any {
    override fun invoke(): Any = RechargeDialog()
}
