/*
 * Handler that shows a start-of-live countdown image chosen by the activity's elapsedSeconds
 * counter, which it reads but never advances. Values 1 to 4 show the countdown4 through countdown1
 * drawables. At 5 it cancels and clears the activity's timer and task, hides the image and resets
 * the counter to 0. Any other value changes nothing.
 */
package app.live.room;

import android.os.Handler;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

public class CountdownHandler extends Handler {
    public final CCMRoomStartLiveNewActivity activity;

    @Override
    public void handleMessage(android.os.Message msg) {
        if(activity.elapsedSeconds==1){
            this.activity.startLiveTimeView.setImageResource(R.drawable.countdown4);
        }else if(activity.elapsedSeconds==2){
            this.activity.startLiveTimeView.setImageResource(R.drawable.countdown3);
        }else if(activity.elapsedSeconds==3){
            this.activity.startLiveTimeView.setImageResource(R.drawable.countdown2);
        }else if(activity.elapsedSeconds==4){
            this.activity.startLiveTimeView.setImageResource(R.drawable.countdown1);
        }else if(activity.elapsedSeconds==5){

            // The null checks let step 5 run even when the timer or the task was never set.
            if(this.activity.liveTimer!=null){
                this.activity.liveTimer.cancel();
            }

            if(this.activity.liveTimerTask!=null){
                this.activity.liveTimerTask.cancel();
            }

            this.activity.liveTimer = null;
            this.activity.liveTimerTask = null;
            this.activity.startLiveTimeView.setVisibility(View.GONE);
            // The counter goes back to 0, so a later message matches no branch until the counter
            // is raised again.
            this.activity.elapsedSeconds = 0;
        }

        super.handleMessage(msg);
    }

    public CountdownHandler(CCMRoomStartLiveNewActivity activity) {
        super();
        this.activity = activity;
    }
}
