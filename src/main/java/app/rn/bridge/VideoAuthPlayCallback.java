/*
 * Permission callback that, once permission is granted, opens the video auth playback screen from
 * the top activity. The stored path goes along as the "path" extra. If no activity is on the
 * stack, it does nothing.
 */
package app.rn.bridge;

import android.app.Activity;
import android.content.Intent;

import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;
import com.melvania.velrerex.rn.ApiModule;

import app.res.ids.ActivityStack;
import app.ui.permission.PermissionCallback;

public class VideoAuthPlayCallback extends PermissionCallback {

    public final String path;

    public VideoAuthPlayCallback(ApiModule context, String path) {
        this.path = path;
    }
    @Override
    public void onSuccess() {
        Activity nowActivity = ActivityStack.getInstance().top();
        if (nowActivity == null){
            return;
        }
        Intent intent = new Intent(nowActivity, CCMVideoAuthPlayActivity.class);
        intent.putExtra("path", this.path);
        nowActivity.startActivity(intent);
    }
}
