/*
 * Permission callback for the beauty-settings screen. Once permission is granted, it releases the
 * screen's video and finishes the screen. It then opens the call page for that screen's peer and
 * call type, using the data from the stored check response.
 */
package app.avchat.callback;

import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.p2p.av.beauty.CCMAVChatBeautySettingsActivity;

import app.avchat.AVChatHelper;
import app.ui.permission.PermissionCallback;

public class CallEndCallback extends PermissionCallback {
    public final CCMAVChatBeautySettingsActivity activity;
    public final ImCheckResponse response;

    public CallEndCallback(CCMAVChatBeautySettingsActivity activity, ImCheckResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        activity.releaseVideo();
        activity.finish();
        AVChatHelper.startAVChatPage(activity.touid, activity.avChatType, 1, response.getData(), 0);
    }
}
