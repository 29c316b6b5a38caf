/*
 * Click handler that dismisses the incoming view's avChatHelper dialog and then shows the recharge
 * dialog. MissionRechargeResultHandler attaches it to that dialog's "充值" button.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.biz.mission.MissionIncomingView;

public final class CancelMissionListener implements View.OnClickListener {
    public final MissionIncomingView missionIncomingView;

    public CancelMissionListener(MissionIncomingView missionIncomingView) {
        this.missionIncomingView = missionIncomingView;
    }

    @Override
    public final void onClick(View view) {
        MissionIncomingView missionIncomingView = this.missionIncomingView;
        // avChatHelper must not be null here; the result handler creates it before wiring this
        // listener.
        missionIncomingView.avChatHelper.dismiss();
        missionIncomingView.showRechargeDialog();
    }
}
