/*
 * Click handler that runs the same two steps as AcceptMissionListener, but calls handleMission
 * with false and 1 before resetting the view.
 */
package app.mission.incoming;

import android.view.View;

import com.melvania.velrerex.bean.http.MissionGetResponse;
import com.melvania.velrerex.biz.mission.MissionIncomingView;

public class MissionInfoClickListener implements View.OnClickListener {

    public final MissionIncomingView view;
    public final MissionGetResponse.MissionUserInfo userInfo;

    public MissionInfoClickListener(MissionIncomingView view, MissionGetResponse.MissionUserInfo userInfo) {
        this.view = view;
        this.userInfo = userInfo;
    }


    @Override
    public void onClick(View v) {
        view.handleMission(false,userInfo,1);
        view.reset();
    }
}
