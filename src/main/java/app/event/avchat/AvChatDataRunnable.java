/*
 * Deferred task that opens the audio/video chat page for the given call data, passing the check
 * response's data, the mode and the avatar, with 0 and true as fixed arguments, on whichever
 * thread runs it.
 */
package app.event.avchat;

import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.avchat.AVChatHelper;

public final class AvChatDataRunnable implements Runnable {

    public final AVChatData data;

    public final ImCheckResponse response;

    public final int mode;

    public final String avatar;

    @Override
    public final void run() {
        AVChatHelper.launchAVChatPage(data, 0,
                                       response.getData(), true, mode, avatar);
    }

    public AvChatDataRunnable(AVChatData data, ImCheckResponse response, int mode, String avatar) {
        this.data = data;
        this.response = response;
        this.mode = mode;
        this.avatar = avatar;
    }

}
