/*
 * Debounced click that asks the chat fragment to start a video call through startCall, with the
 * other arguments fixed at null, false and 4.
 */
package app.chat.p2p;

import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import app.core.async.DebouncedClickListener;

public class VideoCallClickListener extends DebouncedClickListener {

    public final P2PMessageFragment chatFragment;

    public VideoCallClickListener(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        AVChatType type = AVChatType.VIDEO;
        NIMAntiSpamOption antiSpamOption = P2PMessageFragment.antiSpamOff;
        chatFragment.startCall(type, null, false, 4);
    }
}
