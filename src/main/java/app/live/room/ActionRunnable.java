/*
 * Runnable that, when run, asks the player activity it holds to show a fixed error toast through
 * showErrorToast.
 */
package app.live.room;

import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;

public final class ActionRunnable implements Runnable {
    public final CCMRoomPlayerNewActivity activity;

    public ActionRunnable(CCMRoomPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showErrorToast("主播下麦");
    }
}
