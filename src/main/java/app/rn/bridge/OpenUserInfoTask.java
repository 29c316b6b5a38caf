/*
 * Opens the user info screen for one user when run. The uid goes in the int extra "touid", and
 * "webappface" is copied from the JS map only when that key exists.
 */
package app.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.melvania.velrerex.rn.ApiModule;

/**
 * Opens the user page of the given uid from the module's current activity; the map's optional
 * "webappface" is passed on.
 */
public final class OpenUserInfoTask implements Runnable {
    public final ApiModule module;
    public final ReadableMap map;
    public final int uid;

    public OpenUserInfoTask(ApiModule module, ReadableMap map, int uid) {
        this.module = module;
        this.map = map;
        this.uid = uid;
    }

    @Override
    final public void run() {
        // Read at run time, not at creation, so the activity in front when the task runs is the
        // one used.
        Activity activity = module.getCurrentActivity();
        // Without a current activity nothing is opened.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CCMUserInfoActivity.class);
        intent.putExtra("touid", uid);
        if (map.hasKey("webappface")) {
            intent.putExtra("webappface", map.getString("webappface"));
        }
        activity.startActivity(intent);
    }
}
