/*
 * A grid entry whose icon and title depend on the call type. AUDIO gets the audio-call icon and
 * title; any other type gets the video ones. A tap passes that type to the session's proxy.
 */
package app.input.panel;

import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Entry of the chat input panel's "more" grid that starts a voice or video call with the peer of
 * the session.
 */
public class AVChatAction extends BaseInputAction {

    /** The kind of call the entry starts. */
    public final AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        super(avChatType == AVChatType.AUDIO ? R.drawable.input_action_audio_call : R.drawable.input_action_video_call,
                avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick(AdapterView<?> parent, View v) {
        // Needs the container to be bound before the first tap, because it is read here without a
        // null check.
        container.proxy.get().startAudioVideoCall(avChatType);
    }

    @Override
    public String toString() {
        return "AVChatAction{" + avChatType + "}";
    }
}
