/*
 * Click listener that closes the activity's recharge dialog; rechargeDialog is dereferenced
 * without a check, so it must exist.
 */
package app.avchat.ui;

import android.view.View;

import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final AVChatActivity activity;

    public DismissClickListener(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AVChatActivity activity = this.activity;
        activity.rechargeDialog.dismiss();
    }
}
