/*
 * Runs only after the permission check reports success, then starts the start-live activity with
 * values read from the profile object held since construction.
 */
package app.live.room;

import android.content.Context;
import android.content.Intent;

import app.ui.permission.PermissionCallback;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.biz.live.CCMRoomStartLiveNewActivity;

/**
 * Once permissions are granted, opens the start-live screen as room type 2, passing resolution and
 * min/max bitrate from the signed profile.
 */
public class StartLivePermissionCallback extends PermissionCallback {
    public final Context context;
    public final MySignGirlResponse.MySignGirl girl;

    public StartLivePermissionCallback(Context context, MySignGirlResponse.MySignGirl girl) {
        this.context = context;
        this.girl = girl;
    }

    @Override
    public void onSuccess() {
        Intent i = new Intent(this.context, CCMRoomStartLiveNewActivity.class);
        // Room type 2 is fixed here, whatever the profile holds; the receiving screen reads these
        // keys.
        i.putExtra("room_type", 2);
        // girl must be non-null by the time onSuccess runs, since its getters are called without a
        // check.
        i.putExtra("start_live_param_high_px", this.girl.getHigh_px());
        i.putExtra("start_live_param_bitrate_min", this.girl.getCode_rate_min());
        i.putExtra("start_live_param_bitrate_max", this.girl.getCode_rate_max());

        // Started on the context given at construction, so that context decides which task hosts
        // the screen.
        this.context.startActivity(i);
    }
}
