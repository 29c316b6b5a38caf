/*
 * Click listener that dismisses the gift view's current message dialog, and does nothing when
 * getMessageDialog returns null.
 */
package app.pay.recharge.dialog;

import android.view.View;

import com.melvania.velrerex.biz.dratatec.views.GiftView;

import app.ui.dialog.BaseDialog;

public final class GiftDismissListener implements View.OnClickListener {
    public final GiftView giftView;

    @Override
    public final void onClick(View view) {
        BaseDialog dialog = giftView.getMessageDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public GiftDismissListener(GiftView giftView) {
        this.giftView = giftView;
    }
}
