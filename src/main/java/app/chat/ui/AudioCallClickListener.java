/*
 * Starts an audio call through the fragment held by the given CallActions when the view is
 * clicked. It does so only if NetworkUtil reports the network as available for the fragment's
 * activity; otherwise it shows the network_is_not_available string as a toast.
 */
package app.chat.ui;

import app.util.ToastUtil;
import android.view.View;

import com.melvania.velrerex.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public final class AudioCallClickListener implements View.OnClickListener {
    /**
     * Only the fragment inside this holder is used, and it is read again on every click.
     */
    public final EasyChatMessageFragment.CallActions actions;

    @Override
    public final void onClick(View view) {
        EasyChatMessageFragment.CallActions actions = this.actions;
        boolean available = NetworkUtil.isNetAvailable(actions.fragment.getActivity());
        if (available) {
            // AUDIO is the only difference from VideoCallClickListener, which passes VIDEO.
            actions.fragment.startAudioVideoCall(AVChatType.AUDIO);
        } else {
            ToastUtil.showToast(actions.fragment.getActivity().getString(R.string.network_is_not_available));
        }
    }

    public AudioCallClickListener(EasyChatMessageFragment.CallActions actions) {
        this.actions = actions;
    }
}
