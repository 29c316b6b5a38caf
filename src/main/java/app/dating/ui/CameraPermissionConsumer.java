/*
 * On any emission, whose value is ignored, requests camera and microphone permissions for the
 * activity; WaitingPageSuccessListener continues the flow once they are granted.
 */
package app.dating.ui;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import io.reactivex.functions.Consumer;

import app.ui.permission.PermissionHelper;

public final class CameraPermissionConsumer implements Consumer {

    public CameraPermissionConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void accept(Object o) {
        BaseActivity activity = this.activity;
        PermissionHelper.request(new WaitingPageSuccessListener(activity), "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
    }

    public final BaseActivity activity;
}
