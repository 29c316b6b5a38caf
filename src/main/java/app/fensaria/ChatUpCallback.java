/*
 * Bridges the permission request of the moment publisher to the PictureSelector gallery: the
 * callback holds the activity, and onSuccess configures and launches the picker from it.
 */
package app.fensaria;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaPublicActivity;

import app.ui.permission.PermissionCallback;

/**
 * Once storage access is granted, opens the picker of pictures and videos for the publish screen;
 * the picked items come back to the screen's onActivityResult as CHOOSE_REQUEST. Without access
 * nothing opens.
 */
public class ChatUpCallback extends PermissionCallback {
    public final CCMFensaRiaPublicActivity.AddMediaCallback callback;

    public ChatUpCallback(CCMFensaRiaPublicActivity.AddMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        CCMFensaRiaPublicActivity activity = callback.activity;
        // Picker settings: all media types, at least one item, multiple selection, four columns, a
        // camera entry, video preview and compression. The activity's pictureStyle sets the
        // picker's look.
        PictureSelector.create(activity)
                .openGallery(PictureConfig.TYPE_ALL)
                .theme(activity.pictureStyle)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewVideo(true)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
