/*
 * Handles the recharge button of the dialog held by the adapter. It closes the dialog and logs a
 * "send_audio_or_video_coin_shortage" analytics event under "1v1". It then starts the recharge
 * dialog activity from the adapter's activity, with "1v1" as its source argument.
 */
package app.welraria.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.core.async.Analytics;

public final class RechargeClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult;

    @Override
    public final void onClick(View view) {
        CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult = this.rechargeResult;
        CCMNewWelraRiaActivity.SpeedPagerAdapter adapter = rechargeResult.adapter;
        adapter.rechargeDialog.dismiss();
        Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
        CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter = rechargeResult.adapter;
        // The dialog is dismissed before the new activity starts, so it is not left open behind
        // the recharge screen.
        Intent intent = CCMRechargeDialogActivity.createIntent(speedPagerAdapter.activity, "1v1");
        rechargeResult.adapter.activity.startActivity(intent);
    }

    public RechargeClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter.RechargeResult rechargeResult) {
        this.rechargeResult = rechargeResult;
    }
}
