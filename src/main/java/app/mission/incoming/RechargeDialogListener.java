/*
 * Click handler that sends the user to recharge. It closes the message dialog, logs the "1v1"
 * coin-shortage analytics event, and then opens CCMRechargeDialogActivity from the mission
 * activity with a slide-up entry animation.
 */
package app.mission.incoming;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.mission.CCMMissionActivity;

import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;

public final class RechargeDialogListener implements View.OnClickListener {
    public final CCMMissionActivity.MissionActivityCallback missionActivityCallback;
    public final MessageDialog messageDialog;

    public RechargeDialogListener(CCMMissionActivity.MissionActivityCallback missionActivityCallback, MessageDialog messageDialog) {
        this.missionActivityCallback = missionActivityCallback;
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        CCMMissionActivity.MissionActivityCallback missionActivityCallback = this.missionActivityCallback;
        // The dialog is closed before the new activity starts, so it is not left open behind it.
        this.messageDialog.dismiss();
        Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
        CCMMissionActivity activity = missionActivityCallback.activity;
        activity.startActivity(new Intent(activity, CCMRechargeDialogActivity.class));
        // On Android, the transition must be set right after startActivity to apply to that
        // launch.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }
}
