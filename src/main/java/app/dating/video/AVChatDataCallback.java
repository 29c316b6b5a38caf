/*
 * Result callback that stores the AVChatData delivered on success as callData in the presenter's
 * call session; onError does nothing, so a failed request leaves callData as it was.
 */
package app.dating.video;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.dating.video.callback.ResultCallback;

public class AVChatDataCallback implements ResultCallback {
    public final BelmeZoPreview presenter;

    public AVChatDataCallback(BelmeZoPreview presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object param) {
        presenter.callback.callData = (AVChatData) param;
    }

    @Override
    public void onError(int code, String message) {

    }
}
