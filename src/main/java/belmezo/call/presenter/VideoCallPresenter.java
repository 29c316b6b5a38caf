/*
 * Bridges a call screen to the process-wide PushController. The constructor creates that
 * controller on first use, registers rtcListener, attaches the session and resets it. It also
 * observes the BelmeZoViewModel's matchState, whose values replace view, so RTC events reach
 * whichever listener view holds at that moment. Most VideoCallView methods forward straight to the
 * controller. detach removes the listener and the forever-observer, which otherwise stay
 * registered on the shared controller and view model.
 */
package belmezo.call.presenter;

import android.content.Context;
import android.view.SurfaceView;

import app.call.error.ResultCallback;
import app.core.async.ThreadUtils;
import app.dating.ui2.CallEventListener;
import app.live.push.PushController;
import app.live.push.PushListener;
import app.live.push.RtcCallController;
import app.pay.recharge.dialog.BelmeZoViewModel;
import app.pay.recharge.dialog.VideoViewProvider;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import kotlin.jvm.internal.Intrinsics;

import belmezo.match.session.RtcMatchSimpleSessionInfo;

public class VideoCallPresenter implements VideoCallView, VideoViewProvider {
    public final PushController controller;
    /**
     * Maps controller events onto view callbacks: video becoming available calls onCallConnected
     * and unavailable calls onCallTimeout. Error codes -1005 and -1006 call onCallHangUp, -1008
     * calls onCallStarted, and other codes reach only the parent handler.
     */
    public final PushListener rtcListener = new PushListener() {
        @Override
        public void onUserVideoChanged(String userId, boolean available) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            if (available) {
                VideoCallPresenter.this.view.onCallConnected();
            } else {
                VideoCallPresenter.this.view.onCallTimeout();
            }
        }

        @Override
        public void onError(int code, String message, Object... extras) {
            // The parent handler runs first for every code, before any view callback.
            super.onError(code, message, extras);
            if (code == -1005 || code == -1006) {
                VideoCallPresenter.this.view.onCallHangUp();
            } else if (code == -1008) {
                VideoCallPresenter.this.view.onCallStarted();
            }
        }

        @Override
        public void onStateChanged(boolean first, boolean second) {
        }

        @Override
        public void onVolumeChanged(int volume) {
        }

        @Override
        public void onWarning(int code, Object... params) {
            Intrinsics.checkNotNullParameter(params, "params");
        }

        @Override
        public void onMuteChanged(boolean muted) {
        }

        // The four lifecycle callbacks map onto mute callbacks: onStart to onVideoMuted, onPause
        // to onAudioMuted, onStop to onAudioUnmuted and onResume to onVideoUnmuted.
        @Override
        public void onStart() {
            VideoCallPresenter.this.view.onVideoMuted();
        }

        @Override
        public void onPause() {
            VideoCallPresenter.this.view.onAudioMuted();
        }

        @Override
        public void onStop() {
            VideoCallPresenter.this.view.onAudioUnmuted();
        }

        @Override
        public void onResume() {
            VideoCallPresenter.this.view.onVideoUnmuted();
        }

        @Override
        public void onUserJoined(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            VideoCallPresenter.this.view.onUserJoined(userId);
        }

        @Override
        public void onUserLeft(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            VideoCallPresenter.this.view.onUserLeft(userId);
        }
    };
    /**
     * Starts as the constructor's listener and is replaced by each matchState value; every
     * rtcListener callback reads it at the moment the event arrives.
     */
    public CallEventListener view;
    private final BelmeZoViewModel matchViewModel;
    private final PresenterLiveDataObserver matchStateObserver;

    public VideoCallPresenter(CallEventListener callEventListener, Context context, int callType) {
        this.view = callEventListener;
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the first presenter creates the controller, and that must happen on the main thread
        // after the logging context is set up; later presenters reuse the same instance.
        if (PushController.Companion.getController() == null) {
            ThreadUtils threadUtils = ThreadUtils.INSTANCE;
            ThreadUtils.assertMainThread();
            TXCCommonUtil.setAppContext(context.getApplicationContext());
            TXCLog.init();
            PushController.Companion.setController(new RtcCallController(context));
        }
        PushController cameraController = PushController.Companion.getController();
        Intrinsics.checkNotNull(cameraController);
        this.controller = cameraController;
        this.controller.addListener(this.rtcListener);
        // Call type 2 attaches as the called side; every other type as the calling side.
        this.controller.attachSession("activity", callType != 2);
        this.controller.reset();
        if (!this.controller.isFrontCamera()) {
            this.controller.isRemoteCameraOn();
        }
        // The context must also be a ViewModelStoreOwner, or the cast throws; presenters built on
        // the same owner share one view model.
        this.matchViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(BelmeZoViewModel.class);
        this.matchStateObserver = new PresenterLiveDataObserver(this);
        // observeForever ignores lifecycles, so the observer stays registered until detach removes
        // it.
        this.matchViewModel.matchState.observeForever(this.matchStateObserver);
    }

    @Override
    public Boolean isRunning() {
        return this.controller.switchCamera();
    }

    @Override
    public void takeSnapshot(String path, ResultCallback<PushController> resultCallback) {
        this.controller.takeSnapshot(path, resultCallback);
    }

    @Override
    public void prepareCall() {
        // Call setup turns the speaker off and opens the camera with true.
        this.controller.setSpeakerOn(false);
        this.controller.openCamera(true);
    }

    /**
     * Accepts the invited call on the shared controller, which every presenter uses.
     */
    @Override
    public void release() {
        this.controller.accept();
    }

    @Override
    public void detach() {
        // Both registrations are undone here; without this the shared controller and view model
        // would keep calling into this presenter.
        this.controller.removeListener(this.rtcListener);
        this.matchViewModel.matchState.removeObserver(this.matchStateObserver);
    }

    @Override
    public void hangup() {
        this.controller.hangup();
    }

    @Override
    public void resume() {
        this.controller.resume();
    }

    @Override
    public void setMuted(boolean muted) {
        this.controller.setMuted(muted);
    }

    @Override
    public void enableSpeaker() {
        this.controller.setSpeakerOn(true);
    }

    @Override
    public void setFlashOn(boolean on) {
        this.controller.setFlashOn(on);
    }

    @Override
    public void call(RtcMatchSimpleSessionInfo sessionInfo) {
        this.controller.call(sessionInfo);
    }

    @Override
    public void stopLocalPreview() {
        this.controller.stopLocalPreview();
    }

    @Override
    public void isMicMuted() {
        this.controller.isRemoteCameraOn();
    }

    @Override
    public SurfaceView getOtherView() {
        // Both view getters return the surface of the controller's remote or local view, so they
        // depend on the controller having those views.
        return this.controller.getRemoteView().getSurfaceView();
    }

    @Override
    public SurfaceView getSelfView() {
        return this.controller.getLocalView().getSurfaceView();
    }
}
