/*
 * Runs after the storage permission request succeeds. It is handed to PermissionHelper by
 * SelectMediaClickListener and StoragePermissionClickListener, and it launches the PictureSelector
 * gallery so the user can pick a video. The pick is returned through the activity's result
 * handling under PictureConfig.CHOOSE_REQUEST, not through this class.
 */
package app.videoshow.listeners;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;

import app.state.SessionState;
import app.ui.permission.PermissionCallback;

public class OpenGalleryCallback extends PermissionCallback {
    public final CCMVideoShowActivity activity;

    public OpenGalleryCallback(CCMVideoShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the granted path is overridden here; the base PermissionCallback decides what happens
     * on a refusal.
     */
    @Override
    public void onSuccess() {
        // Opens a video-only gallery with the camera off; clips under 5 seconds are filtered, and
        // the pick returns through request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this.activity).openGallery(PictureMimeType.ofVideo()).theme(R.style.picture_default_style).minSelectNum(1).imageSpanCount(4).sex(SessionState.getInstance().sex).selectionMode(3).previewVideo(true).isCamera(false).isZoomAnim(true).enableCrop(false).compress(false).videoMinSecond(5).synOrAsy(true).glideOverride(160, 160).withAspectRatio(0, 0).hideBottomControls(false).isGif(false).freeStyleCropEnabled(true).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).openClickSound(false).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
