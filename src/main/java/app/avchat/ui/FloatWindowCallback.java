/*
 * Permission callback that, on success, moves an already established audio call into a floating
 * window. It inflates the floating layout with the application context and shows it bound to the
 * view's controller. It then records the mute state, speaker state and chronometer base in
 * AvChatManager, and exits the call activity if one is attached.
 */
package app.avchat.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

import app.avchat.AVChatHelper;
import e.c0.a.z.r.c2.floatwindow.FloatWindow;
import app.ui.permission.PermissionCallback;

public class FloatWindowCallback extends PermissionCallback {
    public final AudioCallView view;

    public FloatWindowCallback(AudioCallView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        // Does nothing unless the call is already established.
        if (AvChatManager.getInstance().isCallEstablished) {
            Context context = ContextApplication.appContext;
            View floatView = LayoutInflater.from(context).inflate(R.layout.avchat_audio_windowmanager_layout, null);
            new FloatWindow().show(floatView, false, view.controller);

            AvChatManager.getInstance().isMicMuted = AVChatHelper.isLocalAudioMuted();
            AvChatManager.getInstance().speakerEnabled = AVChatHelper.isSpeakerEnabled();
            // The chronometer's base is stored as the call start time.
            AvChatManager.getInstance().startTime = view.timer.getBase();

            if (view.floatWindowCallback != null) {
                AVChatActivity activity = (AVChatActivity) view.floatWindowCallback;
                activity.exitCall();
            }
        }
    }
}
