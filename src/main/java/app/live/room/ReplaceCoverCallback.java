/*
 * Once the requested permissions are granted, opens the image picker from the replace-cover
 * activity with arguments 1 and false.
 */
package app.live.room;

import app.media.ImagePicker;
import app.ui.permission.PermissionCallback;
import com.melvania.velrerex.biz.live.CCMReplaceLiveCoverActivity;

public class ReplaceCoverCallback extends PermissionCallback {
    public final CCMReplaceLiveCoverActivity activity;

    public ReplaceCoverCallback(CCMReplaceLiveCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ImagePicker.pickImage(this.activity, 1, false);
    }
}
