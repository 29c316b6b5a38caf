/*
 * Reacts to control events from the peer during a call by switching on the command byte. Commands
 * 3 and 4 switch the remote-video display in the activity's SurfacePanel. Commands 13 and 14 show
 * a short toast saying the peer started or stopped recording the call. Any other command is
 * ignored. Which views change for 3 and 4 depends on panel.isLocalLarge.
 */
package app.avchat.ui;

import android.view.View;

import app.support.Logger;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;

import java.util.Objects;

public final class CallControlObserver implements com.netease.nimlib.sdk.Observer<com.netease.nimlib.sdk.avchat.model.AVChatControlEvent>, java.io.Serializable {
    public final AVChatActivity activity;

    public CallControlObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(com.netease.nimlib.sdk.avchat.model.AVChatControlEvent avChatControlEvent) {
        AVChatActivity activity = this.activity;
        com.netease.nimlib.sdk.avchat.model.AVChatControlEvent event = avChatControlEvent;
        Objects.requireNonNull(activity);
        Logger logger = Logger.instance;
        String message = "callControlObserver---netCallControlNotification:" + event;
        Objects.requireNonNull(logger);
        // The nested checks work as a switch on this byte.
        byte controlCommand = event.getControlCommand();
        if (controlCommand != 3) {
            if (controlCommand != 4) {
                if (controlCommand != 13) {
                    if (controlCommand == 14) {
                        android.widget.Toast.makeText(activity, "对方结束了通话录制" , android.widget.Toast.LENGTH_SHORT).show();
                    }
                } else {
                    android.widget.Toast.makeText(activity, "对方开始了通话录制" , android.widget.Toast.LENGTH_SHORT).show();
                }
            } else {
                // Command 4: when isLocalLarge is false, the peer-camera-closed view replaces the
                // large preview; otherwise the small preview cover is shown.
                SurfacePanel panel = activity.callController.surfacePanel;
                panel.isRemoteVideoOn = true;
                AvChatManager.getInstance().peerVideoOn = false;
                if (!panel.isLocalLarge) {
                    panel.noVideoView.showPeerCameraClosed();
                    panel.largePreviewLayout.setVisibility(View.GONE);
                } else {
                    panel.smallPreviewCover.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Command 3 reverses command 4: it hides the no-video view and shows the large
            // preview, or hides the small preview cover.
            SurfacePanel panel = activity.callController.surfacePanel;
            panel.isRemoteVideoOn = false;
            AvChatManager.getInstance().peerVideoOn = true;
            if (!panel.isLocalLarge) {
                panel.noVideoView.setVisibility(View.GONE);
                panel.largePreviewLayout.setVisibility(View.VISIBLE);
            } else {
                panel.smallPreviewCover.setVisibility(View.GONE);
            }
        }
    }
}
