/*
 * Holds the shared state of one video call: the owning activity, camera capturer, peer and call
 * ids, SDK call data and progress flags. The call starter and the call callbacks read and write
 * this state. endCallOnce and hangUp both stop early once hungUp is set, so RTC is torn down at
 * most once through them. hangUp can also hand the match to the panel through notifyMatchReady.
 */
package app.dating.video;

import android.view.View;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.avchat.AVChatHelper;
import app.avchat.state.CallState;

public class VideoCallSession {

    public static final String TAG = "m1";

    public BelmeZoActivity activity;

    public AVChatCameraCapturer cameraCapturer;

    public String remoteUid;
    public String rtId;
    public String callId;
    public AVChatData callData;

    /**
     * Set to true by IncomingCallCallback on success.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);
    public boolean hungUp = false;
    public boolean recordingStarted = false;
    public boolean localMediaReady = false;
    public boolean matchNotified = false;
    /** Set when onPause muted a live camera / microphone, so onResume only undoes its own mutes. */
    public boolean videoMutedOnPause = false;
    public boolean audioMutedOnPause = false;


    /**
     * data may be null; OutgoingCallCallback fills callData once the call is placed.
     */
    public VideoCallSession(BelmeZoActivity startActivity, AVChatData data) {
        activity = startActivity;
        callData = data;
    }

    public static void endCallOnce(VideoCallSession controller, CallState videoCalling) {
        if (!controller.hungUp) {
            // Only video states stop the preview; CallState.AUDIO, for example, goes straight to
            // disabling RTC.
            if (videoCalling == CallState.OUTGOING_VIDEO_CALLING || videoCalling == CallState.VIDEO) {
                AVChatHelper.stopVideoPreview();
                AVChatHelper.disableVideo();
            }
            AVChatHelper.disableRtc();
            controller.hungUp = true;
        }
    }

    /**
     * Hands the match over to the panel once the peer, realtime and call ids are all known; runs only once.
     */
    public final synchronized void notifyMatchReady(boolean isMeInvited) {
        // While any id is still null the flag stays false, so a later call can still succeed;
        // synchronized stops two callers from both passing this check.
        if (!matchNotified) {
            String peerId = remoteUid;
            if (peerId != null) {
                String rtId_ = rtId;
                if (rtId_ != null) {
                    String callId_ = callId;
                    if (callId_ != null) {
                        matchNotified = true;
                        BelmeZoActivity activity_ = activity;
                        activity_.releaseResources(false);
                        activity_.girlPreLayout.setVisibility(View.GONE);
                        activity_.surfaceLayout.setVisibility(View.GONE);
                        activity_.loading();
                        activity_.panelFragment.startMatch(peerId, isMeInvited, rtId_, callId_);
                    }
                }
            }
        }
    }

    public void hangUp(int reason, boolean hasSelfStarted, boolean del, boolean rtc) {
        if (hungUp) return;
        // For example, reason 20 with null callData skips the SDK hang-up but still honours rtc
        // and del.
        if ((reason == 2 || reason == 19 || reason == 20 || reason == 5) && callData != null) {
            // The hang-up result is ignored.
            AVChatCallback cb = new AVChatCallback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            };
            AVChatHelper.hangUp(callData.getChatId(), cb);
        }
        // With rtc false, hungUp stays unset, so a later hangUp can still run.
        if (rtc) {
            hungUp = true;
            AVChatHelper.disableRtc();
        }
        if (del) {
            // hasSelfStarted is passed on as isMeInvited.
            notifyMatchReady(hasSelfStarted);
        }
    }
}
