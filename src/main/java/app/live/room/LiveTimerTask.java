/*
 * Timer task that counts elapsed live seconds on the owning activity and posts each new count to
 * its UI handler as the message's what value.
 */
package app.live.room;

import android.os.Message;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

import java.util.TimerTask;

public class LiveTimerTask extends TimerTask {

    public final CCMRoomStartLiveNewActivity activity;

    public LiveTimerTask( CCMRoomStartLiveNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.elapsedSeconds++;
        Message message = new Message();
        message.what = activity.elapsedSeconds;

        // With no handler yet, the second is still counted but not posted.
        if (activity.uiHandler != null) {
            activity.uiHandler.sendMessage(message);
        }
    }

}
