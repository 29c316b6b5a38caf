/*
 * Hosts the gift animation overlay and the gift send and recharge flow for a one-to-one screen.
 * initViews finds three combo gift frames, a big-gift panel and one win layout, hands the frames
 * to a GiftQueueManager and a GiftWinQueue, and obtains a BelmeZoViewModel scoped to the host
 * activity. Choosing a gift opens a confirmation dialog whose callback receives this view.
 * showRechargeDialog launches the recharge activity behind a flag kept on the shared view model.
 * The view refuses touch handling so touches reach whatever lies beneath it, and onDestroy
 * releases the panel, dialog, pending handler work and both queues.
 */
package com.melvania.velrerex.biz.dratatec.views

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melvania.velrerex.R
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity
import com.melvania.velrerex.biz.anim.big.BigGiftPanel
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout
import app.core.async.Analytics
import app.ui.dialog.MessageDialog
import app.pay.recharge.dialog.GiftSendCallback
import app.pay.recharge.dialog.BelmeZoMarker
import app.pay.recharge.dialog.BelmeZoViewModel
import app.gift.dialog.GiftDialog
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog
import gift.queue.GiftQueueManager
import app.gift.queue.GiftWinQueue

class GiftView(context: Context) : BaseView(context), BelmeZoMarker, GiftDialog.GiftSelectListener {
    private var giftLayout1: GiftFrameLayout? = null
    private var giftLayout2: GiftFrameLayout? = null
    private var giftLayout3: GiftFrameLayout? = null
    @JvmField
    var giftAnimController: GiftQueueManager? = null
    var messageDialog: MessageDialog? = null
    @JvmField
    var bigGiftPanel: BigGiftPanel? = null
    private var giftWinLayout: GiftWinFrameLayout? = null
    var giftWinController: GiftWinQueue? = null
    var rechargeDialog: GiftDialog? = null
    var datingModel: BelmeZoViewModel? = null

    /**
     * The dialog gets the total cost as unitCost × count (for example 20 × 3 = 60) as well as the
     * unit price. The callback carries every selection value and this view, so the gift is sent
     * only once the user confirms.
     */
    override fun onGiftSelected(giftId: String, unitCost: Int, count: Int, giftName: String, sendFlag: Boolean) {
        GiftTipsDialog(
            this.getContext(),
            unitCost * count,
            giftName,
            unitCost,
            GiftSendCallback(this, giftId, unitCost, count, giftName, sendFlag)
        ).show()
    }

    override fun initViews() {
        val localActivity = this.activity
        // Scoping the view model to the host activity lets other components of that activity share
        // its isActive flag and target user. It stays null when there is no activity, and
        // showRechargeDialog then launches without its guard.
        this.datingModel = if (localActivity == null) {
            null
        } else {
            ViewModelProvider(localActivity).get(BelmeZoViewModel::class.java)
        }
        // Together with the onTouchEvent override returning false, these settings keep the overlay
        // from consuming taps meant for views below it.
        this.requestDisallowInterceptTouchEvent(false)
        this.setClickable(false)
        this.setFocusable(false)
        this.giftLayout1 = this.findViewById(R.id.im_gift_layout1)
        this.giftLayout2 = this.findViewById(R.id.im_gift_layout2)
        this.giftLayout3 = this.findViewById(R.id.im_gift_layout3)
        this.bigGiftPanel = this.findViewById(R.id.big_gift_panel)
        this.giftAnimController = GiftQueueManager()
        // The three frames are handed over in a fixed order, so the queue fills them in that
        // order.
        this.giftAnimController?.bindFrames(this.giftLayout1, this.giftLayout2, this.giftLayout3)

        this.giftWinLayout = this.findViewById(R.id.im_gift_win_layout)
        this.giftWinLayout!!.setGiftBg(1)

        this.giftWinController = GiftWinQueue()
        // The single win layout is passed for both slots, so both win frames draw into the same
        // view.
        this.giftWinController?.bindFrames(this.giftWinLayout, this.giftWinLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        val localBigGiftPanel = this.bigGiftPanel
        if (localBigGiftPanel != null) {
            localBigGiftPanel.destroy() // 销毁
        }
        val localDialog = this.rechargeDialog
        // The dialog is dismissed and its reference cleared only while it is showing. A hidden
        // dialog keeps its reference.
        if (localDialog != null && localDialog.isShowing) {
            this.rechargeDialog?.dismiss()
            this.rechargeDialog = null
        }
        // Drops every callback and message posted through this view's handler, so none of them
        // runs after teardown.
        if (this.getHandler() != null) {
            this.getHandler().removeCallbacksAndMessages(null)
        }
        this.giftAnimController?.clearFrames()
        this.giftWinController?.clear()
    }

    override fun getLayout(): Int {
        return R.layout.giftview
    }

    fun showRechargeDialog() {
        val curModel = this.datingModel
        if (curModel != null) {
            // isActive works as a reentry guard: a second call while it is true does nothing, and
            // this method never sets it back to false.
            if (curModel.isActive) return
        }
        if (curModel != null) {
            curModel.isActive = true
        }
        val currentAct = this.activity
        // "1v1" is passed as the source tag. The target user id is null when the view model is
        // null.
        val rechargeDialogActivity: Intent = CCMRechargeDialogActivity.createIntentFromUidString(
            currentAct,
            "1v1",
            this.datingModel?.targetUserId
        )
        this.activity?.startActivity(rechargeDialogActivity)
        this.activity?.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
        Analytics.getInstance().onEvent("1v1", "send_gift_energy_shortage")
    }

    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        // Throws on every call, so no outside touch listener can be attached and the pass-through
        // touch behaviour stays intact.
        throw IllegalAccessException("GiftView dont support this method")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    companion object
}
