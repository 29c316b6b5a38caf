/*
 * Each tap checks reachability anew through NetworkUtil with the fragment's activity, so a call
 * starts only from a tap made while connected; the fragment's startAudioVideoCall does the call
 * setup.
 */
package app.chat.p2p;

import app.util.ToastUtil;
import android.view.View;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Video counterpart of AudioCallClickListener: it starts a VIDEO call only when the network is
 * reachable and otherwise shows the same toast.
 */
public final class IntimacyVideoClickListener implements View.OnClickListener {

    public final P2PMessageFragment owner;

    @Override
    public final void onClick(View view) {
        P2PMessageFragment chatFragment = owner;
        if (NetworkUtil.isNetAvailable(chatFragment.getActivity())) {
            // The VIDEO type is the only argument chosen here; everything else about the call
            // comes from the fragment.
            chatFragment.startAudioVideoCall(AVChatType.VIDEO);
        } else {
            ToastUtil.showToast(chatFragment.getActivity().getString(R.string.network_is_not_available));
        }
    }

    public IntimacyVideoClickListener(P2PMessageFragment owner) {
        this.owner = owner;
    }
}
