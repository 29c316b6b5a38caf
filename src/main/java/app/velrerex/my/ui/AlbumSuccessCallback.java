/*
 * Once the permission request it is attached to succeeds, opens the image picker from the
 * album-editing screen through ImagePicker.pickImage; no other permission outcome is overridden
 * here.
 */
package app.velrerex.my.ui;

import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

import app.ui.permission.PermissionCallback;

import app.media.ImagePicker;

public class AlbumSuccessCallback extends PermissionCallback {

    public final CCMEditUserAlbumActivity activity;

    public AlbumSuccessCallback(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ImagePicker.pickImage(activity, 1, false);
    }
}
