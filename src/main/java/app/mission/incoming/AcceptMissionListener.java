/*
 * Click handler that accepts an incoming mission. It calls handleMission with true, the stored
 * user info and 0, then resets the incoming view.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.bean.http.MissionGetResponse;
import com.melvania.velrerex.biz.mission.MissionIncomingView;

public final class AcceptMissionListener implements View.OnClickListener {
    public final MissionIncomingView missionIncomingView;
    public final MissionGetResponse.MissionUserInfo missionUserInfo;

    public AcceptMissionListener(MissionIncomingView missionIncomingView, MissionGetResponse.MissionUserInfo missionUserInfo) {
        this.missionIncomingView = missionIncomingView;
        this.missionUserInfo = missionUserInfo;
    }

    @Override
    public final void onClick(View view) {
        MissionIncomingView missionIncomingView = this.missionIncomingView;
        // handleMission runs first, while the view has not yet been reset.
        missionIncomingView.handleMission(true, this.missionUserInfo, 0);
        missionIncomingView.reset();
    }
}
