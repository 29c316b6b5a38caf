/*
 * Click handler for the "取消" button of the avChatHelper dialog. It only dismisses that dialog,
 * while the "充值" handler also goes on to show the recharge dialog.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.biz.mission.MissionIncomingView;

public final class HideIncomingListener implements View.OnClickListener {
    public final MissionIncomingView missionIncomingView;

    public HideIncomingListener(MissionIncomingView missionIncomingView) {
        this.missionIncomingView = missionIncomingView;
    }

    @Override
    public final void onClick(View view) {
        this.missionIncomingView.avChatHelper.dismiss();
    }
}
