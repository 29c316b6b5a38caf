/*
 * Reacts to a RechargeDialog's buttons. onRecharge marks the call view model active, opens
 * CCMRechargeDialogActivity for the call's target user with a bottom slide-in and logs a
 * coin-shortage event, leaving the dialog open. onCancel dismisses the dialog.
 */
package app.dating.ui2;

import android.content.Intent;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;

import app.core.async.Analytics;

public class RechargeDialogCallback implements RechargeDialog.RechargeDialogListener {
    public final BelmeZoMessageObserver observer;
    public final RechargeDialog dialog;

    public RechargeDialogCallback(BelmeZoMessageObserver observer, RechargeDialog dialog) {
        this.observer = observer;
        this.dialog = dialog;
    }

    @Override
    public void onRecharge() {
        BelmeZoMessageObserver observer = this.observer;
        // The flag is set before the launch, so code that reads isActive while the recharge screen
        // opens sees true.
        observer.callViewModel.isActive = true;
        Intent intent = CCMRechargeDialogActivity.newIntent(observer.activity, "1v1", observer.callViewModel.targetUserId);
        this.observer.activity.startActivity(intent);
        this.observer.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

}
