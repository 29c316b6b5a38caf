/*
 * Permission callback for the new-theme profile screen. When the permission is granted, it
 * launches the verification video player for the user info given at construction, using the
 * fragment's host activity as the intent context.
 */
package app.userinfo;

import android.content.Intent;

import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.media.CCMVideoAuthPlayActivity;

import app.ui.permission.PermissionCallback;

/**
 * Opens the verification video player once the permission request succeeds.
 */
public class DirectPlayVideoAuthCallback extends PermissionCallback {
  public final NewThemeUserInfoFragment activity;
  /**
   * Captured once at construction, so a later reload of the fragment's own userInfo does not
   * change which video this callback plays.
   */
  public final UserInfoResponse.ToUserInfo userInfo;

  public DirectPlayVideoAuthCallback(NewThemeUserInfoFragment activity, UserInfoResponse.ToUserInfo userInfo) {
    this.activity = activity;
    this.userInfo = userInfo;
  }

  @Override
  public void onSuccess() {
    // The host activity is the intent's context, while the fragment starts it.
    Intent intent = new Intent(activity.activity, CCMVideoAuthPlayActivity.class);
    // The player reads the video location from the "path" extra.
    intent.putExtra("path", userInfo.getVerfy_video());
    activity.startActivity(intent);
  }
}
