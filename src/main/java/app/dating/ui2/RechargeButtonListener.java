/*
 * Moves from the recharge prompt to the recharge screen. It dismisses the observer's recharge
 * dialog and starts CCMRechargeDialogActivity for the call's target user with source tag "1v1".
 * The screen slides in from the bottom, and a coin-shortage analytics event is logged.
 */
package app.dating.ui2;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;

import app.core.async.Analytics;

public final class RechargeButtonListener implements View.OnClickListener {
    public final BelmeZoMessageObserver observer;

    public RechargeButtonListener(BelmeZoMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        BelmeZoMessageObserver observer = this.observer;
        observer.rechargeDialog.dismiss();
        Intent intent = CCMRechargeDialogActivity.newIntent(observer.activity, "1v1", observer.callViewModel.targetUserId);
        // overridePendingTransition must follow startActivity directly to apply to this launch.
        observer.activity.startActivity(intent);
        observer.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
    }
}
