package app.welraria.ui;

import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.live.roomdialog.RoomSharePopup;

/**
 * Share target bound to the activity and the host uid the share popup was created for.
 */
public class WelraRiaShareCallback implements RoomSharePopup.ShareTarget {
    public final CCMNewWelraRiaActivity activity;
    public final String userId;

    public WelraRiaShareCallback(CCMNewWelraRiaActivity ccmNewWelraRiaActivity, String hostUid) {
        activity = ccmNewWelraRiaActivity;
        userId = hostUid;
    }
}
