/*
 * Click listener for the recharge action: it dismisses the recharge dialog, opens the recharge
 * activity for the call's peer account with a slide-in-from-bottom transition, and records the
 * coin-shortage alert.
 */
package app.avchat.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

import app.core.async.Analytics;

public final class RechargeClickListener implements View.OnClickListener {
    public final AVChatActivity activity;

    public RechargeClickListener(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AVChatActivity activity = this.activity;
        activity.rechargeDialog.dismiss();
        Intent intent = CCMRechargeDialogActivity.createIntentFromUidString(activity, "1v1", activity.account);
        activity.startActivity(intent);
        // Must come right after startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
    }
}
