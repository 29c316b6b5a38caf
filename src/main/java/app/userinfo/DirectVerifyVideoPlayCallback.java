/*
 * Permission callback for the old-theme profile screen that starts the verification video player
 * once the permission is granted.
 */
package app.userinfo;

import android.content.Intent;

import app.ui.permission.PermissionCallback;

import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;

public class DirectVerifyVideoPlayCallback extends PermissionCallback {
    public final OldThemeUserInfoFragment host;

    public DirectVerifyVideoPlayCallback(OldThemeUserInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        final Intent intent = new Intent(host.activity,
                CCMVideoAuthPlayActivity.class);
        // The video path is read from the fragment's userInfo when the permission succeeds, not
        // captured at construction, so that field must be loaded by then.
        intent.putExtra("path", host.userInfo.getVerfy_video());
        host.startActivity(intent);
    }
}
