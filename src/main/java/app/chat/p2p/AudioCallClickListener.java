/*
 * Starts an audio call from the one-to-one chat screen when the device has a network connection,
 * and otherwise shows the "network not available" string as a toast.
 */
package app.chat.p2p;

import app.util.ToastUtil;
import android.view.View;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public final class AudioCallClickListener implements View.OnClickListener {

    public final P2PMessageFragment owner;

    @Override
    public final void onClick(View view) {
        // The network check runs on every click, so a connection lost after the screen opened
        // still blocks the call and gives the toast instead.
        P2PMessageFragment chatFragment = owner;
        if (NetworkUtil.isNetAvailable(chatFragment.getActivity())) {
            chatFragment.startAudioVideoCall(AVChatType.AUDIO);
        } else {
            ToastUtil.showToast(chatFragment.getActivity().getString(R.string.network_is_not_available));
        }
    }

    public AudioCallClickListener(P2PMessageFragment owner) {
        this.owner = owner;
    }
}
