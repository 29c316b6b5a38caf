/*
 * Runnable that keeps a call's data, server answer, type and room id until run(), which opens the
 * incoming-call screen through AVChatHelper.
 */
package module.chat.ui.call.task;

import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.avchat.AVChatHelper;

/**
 * Opens the incoming call screen of a call the server allowed, once the mission screen that was on
 * top has had time to close.
 */
public class IncomingCallTask implements Runnable {

    public final AVChatData data;
    public final ImCheckResponse response;
    public final int type;
    public final String roomId;

    public IncomingCallTask(AVChatData data, ImCheckResponse response, int type, String roomId) {
        this.data = data;
        this.response = response;
        this.type = type;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        // Source is always 0 here. response must be non-null, since its data is read only now,
        // when the task runs.
        AVChatHelper.startIncomingCall(data, 0, response.getData(), true, type, roomId);
    }
}
