/*
 * Click handler for the recharge button: it dismisses the activity's recharge dialog, opens the
 * recharge screen for the current peer with source "1v1", plays a slide-in animation and logs a
 * coin-shortage analytics event.
 */
package app.dating.video;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.BelmeZoActivity.DialogHolder;

import app.core.async.Analytics;

public final class RechargeClickListener implements View.OnClickListener {
    public final DialogHolder holder;

    @Override
    public final void onClick(View it) {
        DialogHolder holder = this.holder;
        holder.activity.rechargeDialog.dismiss();
        BelmeZoActivity activity = holder.activity;
        activity.startActivity(CCMRechargeDialogActivity.createIntent(activity, "1v1", activity.peerUid));
        // overridePendingTransition applies to the activity just started, so it has to follow
        // startActivity.
        holder.activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
    }

    public RechargeClickListener(DialogHolder holder) {
        this.holder = holder;
    }
}
