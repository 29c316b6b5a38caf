/*
 * Opens the start-live screen from whichever activity is on top of ActivityStack when the task
 * runs; it holds no state, so one shared instance serves every post.
 */
package app.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

import app.res.ids.ActivityStack;

/**
 * Opens the start-live screen over the topmost activity.
 */
public final class RegisterActivityTask implements Runnable {
    public static final app.rn.bridge.RegisterActivityTask instance = (new app.rn.bridge.RegisterActivityTask());

    @Override
    final public void run() {
        Activity activity = ActivityStack.getInstance().top();
        // With no activity on the stack nothing is opened.
        if (activity != null) {
            activity.startActivity(new Intent(activity, CCMRoomStartLiveNewActivity.class));
        }
    }
}
