/*
 * Hosts a live room's video and link-mic audio: a TextureView whose Surface goes to the shared
 * PlayerManager player, a loading cover over it, and a Qiniu RTC streaming manager for the
 * conference. attach adds a fresh TextureView and builds the streaming manager only once. When the
 * texture becomes available, its listener initialises the player, registers this view as the
 * player's callback and sets the surface. resume and suspend show or hide playback and unmute or
 * mute the mic while a conference is joined, and release tears it all down before the next attach.
 * Stats for the user's own stream make the hosting activity refresh, with a delayed retry posted
 * on the handler from attach.
 */
package com.melvania.velrerex.biz.live.room.view.main;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Animatable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioSource;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCSurfaceView;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;

import app.live.roomplayer.ConferenceStartTask;
import app.support.Logger;
import app.core.async.ScreenMetrics;
import app.res.ids.AppInitializer;
import app.media.player.PlayerManager;
import app.state.SessionState;
import app.util.ToastUtil;
import live.room.callback.RoomController;
import live.room.state.RoomState;

import java.util.Objects;

public class RoomPlayerLayout extends RelativeLayout implements PlayerManager.PlayerViewCallback {
    public View rootView;
    //video view
    public TextureView textureView = null;
    /**
     * Kept after the texture is destroyed unless manualExit is set, so resume can hand it back to
     * the TextureView; release clears it.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Context context;
    //loading
    public ImageView loadingImage;
    public LinearLayout loadingAnimLayout;
    public ImageView loadingAnimImage;
    public FrameLayout textureContainer;
    /**
     * Set by setOnProxyListener; the stats code casts it to CCMRoomBaseNewActivity to call
     * refreshRoomMain, and some conference states finish its activity.
     */
    public RoomController proxyListener;

    //重连
    public int statsCount;
    /**
     * Works with statsCount to time how fast high stats reports arrive: it takes the time of the
     * first counted report and restarts after every third.
     */
    public long statsWindowStart = 0L;

    public RoomPlayerLayout(Context context) {
        this(context, null, 0);
    }

    public RoomPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 是否手动退出的
     */
    public boolean manualExit;
    /**
     * Created by each attach and nulled by release, which first removes the pending hide-loading
     * post; the stats code posts its retry here too.
     */
    public Handler handler;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Set once adjustTextureAspect applies a transform and never cleared here, so the texture is
     * scaled at most once per instance.
     */
    public boolean transformApplied;
    /**
     * Copied from attach. When true, the player starts in publishing mode, the texture is scaled
     * to the video size and the cover is hidden after 800 ms.
     */
    public boolean publishing;
    public Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            showLoading(false);
        }
    };

    /**
     * surface监听器
     */
    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView
            .SurfaceTextureListener() {
        // On the first arrival, with no surface yet, the shared player is initialised behind the
        // loading cover and this view is registered as its callback; if that throws, init is
        // retried with publishing off. On a later arrival only the old surface is released. In
        // both cases a new Surface is built on the texture and given to the player when a player
        // exists.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture st, int surfaceWidth, int surfaceHeight) {
            Objects.requireNonNull(Logger.instance);
            surfaceTexture = st;
            RoomPlayerLayout.this.surfaceWidth = surfaceWidth;
            RoomPlayerLayout.this.surfaceHeight = surfaceHeight;
            if (surface == null) {
                try {
                    showLoading(true);
                    PlayerManager.getInstance().init(ContextApplication.appContext, publishing);
                    if (publishing) {
                        adjustTextureAspect(PlayerManager.getInstance().videoWidth, PlayerManager.getInstance().videoHeight);
                        if (handler != null)
                            handler.postDelayed(hideLoadingRunnable, 800);
                    }
                    PlayerManager.getInstance().setViewCallback(RoomPlayerLayout.this, true);
                } catch (Exception exception) {
                    showLoading(true);
                    PlayerManager.getInstance().init(ContextApplication.appContext, false);
                    PlayerManager.getInstance().setViewCallback(RoomPlayerLayout.this, true);
                }
            } else {
                surface.release();
                surface = null;
            }
            surface = new Surface(surfaceTexture);
            Logger logger = Logger.instance;
            new StringBuilder("-->onSurfaceTextureAvailable--").append(PlayerManager.getInstance().mediaPlayer).toString();
            Objects.requireNonNull(logger);
            if (PlayerManager.getInstance().mediaPlayer != null) {
                PlayerManager.getInstance().mediaPlayer.player.setSurface(surface);
            }

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        // Returning false stops TextureView from releasing the texture, so without manualExit the
        // texture and surface outlive the view for resume to reuse. With manualExit both are freed
        // here, and returning true lets the view release the texture.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Objects.requireNonNull(Logger.instance);
            if (manualExit) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                RoomPlayerLayout.this.surfaceTexture = null;
            }
            return manualExit;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };
    /**
     * The wanted mic state: resume clears it and suspend sets it, and the mic itself follows only
     * while a conference is joined.
     */
    public boolean micMuted = true;

    /**
     * RTC support is initialised before the layout is inflated; the other methods use the
     * container and loading views found here.
     */
    public RoomPlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        AppInitializer.INSTANCE.initRtc(context);

        rootView = LayoutInflater.from(context).inflate(R.layout.room_player_layout, this);
        textureContainer = rootView.findViewById(R.id.room_player_texture_view_parent);
        loadingImage = rootView.findViewById(R.id.room_video_loading_img);
        loadingAnimLayout = rootView.findViewById(R.id.room_video_loading_img_anim_layout);
        loadingAnimImage = rootView.findViewById(R.id.room_video_loading_img_anim);
    }

    /**
     * 释放资源
     */
    public void release() {
        Objects.requireNonNull(Logger.instance);
        showLoading(false);
        if (!RoomState.Holder.INSTANCE.floatingShown)
            PlayerManager.getInstance().release();
        if (streamingManager != null) {
            streamingManager.destroy();
            streamingManager = null;
            conferenceJoined = false;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        surfaceTexture = null;
        textureContainer.removeAllViews();
        textureView = null;
        PlayerManager.getInstance().setViewCallback(this, false);
        if (handler != null) {
            handler.removeCallbacks(hideLoadingRunnable);
            handler = null;
        }
        // showLoading(false) above hid this cover image, so it is shown again and stays up for the
        // next attach.
        loadingImage.setVisibility(VISIBLE);
    }

    /**
     * Clears the player before the pager moves to another room; attach starts it again.
     */
    public void resetPlayer() {
        release();
    }

    /**
     * Hides the loading cover and animation over the video.
     */
    public void hide() {
        showLoading(false);
    }

    /**
     * 暂停
     */
    public void pause() {
        PlayerManager.getInstance().release();
        if (conferenceJoined) {
            streamingManager.stopCapture();
            leaveConference();
        }
    }


    /**
     * Each call adds another TextureView to the container. Call release, which clears the
     * container, before starting again. The streaming manager is created once and reused until
     * release destroys it.
     */
    public void attach(boolean pubilshin) {
        Objects.requireNonNull(Logger.instance);
        publishing = pubilshin;
        handler = new Handler();

        textureView = new TextureView(context);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        textureView.setKeepScreenOn(true);
        textureContainer.addView(textureView);

        if (streamingManager == null) {
            streamingManager = new RTCMediaStreamingManager(ContextApplication.appContext, AVCodecType.HW_AUDIO_CODEC);
            streamingManager.setConferenceStateListener(conferenceStateListener);
            streamingManager.setUserEventListener(userEventListener);
            streamingManager.setDebugLoggingEnabled(false);
            streamingManager.setRTCStreamStatsCallback(statsCallback);

            RTCConferenceOptions options = new RTCConferenceOptions();
            options.setHWCodecEnabled(true);

            streamingManager.setConferenceOptions(options);

            // The anchor's remote video goes to this surface view from the layout, not to the
            // TextureView, and it is looked up only when the manager is built.
            anchorSurfaceView = (RTCSurfaceView) rootView.findViewById(R.id.room_player_anchor_view);
            RTCVideoWindow anchorWindow = new RTCVideoWindow(anchorSurfaceView);
            streamingManager.addRemoteWindow(anchorWindow);

            MicrophoneStreamingSetting microphoneSetting = new MicrophoneStreamingSetting();
            microphoneSetting.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            streamingManager.prepare(microphoneSetting);
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        PlayerManager playerManager = PlayerManager.getInstance();
        Objects.requireNonNull(Logger.instance);
        PlayerManager.PlayerViewCallback playerViewCallback = playerManager.viewCallback;
        if (playerViewCallback != null) {
            RoomPlayerLayout playerLayout = (RoomPlayerLayout) playerViewCallback;
            if (playerLayout.textureView != null && !playerLayout.textureView.isAvailable() && playerLayout.surfaceTexture != null) {
                playerLayout.textureView.setSurfaceTexture(playerLayout.surfaceTexture);
            }
            if (playerLayout.textureView != null) playerLayout.textureView.setVisibility(VISIBLE);
        }

        micMuted = false;
        if(conferenceJoined && streamingManager != null) {
            setMute(false);
        }
    }

    /**
     * 挂起
     */
    public void suspend() {
        PlayerManager.getInstance().hidePlayView();
        micMuted = true;
        if(conferenceJoined && streamingManager != null) {
            setMute(true);
        }
    }

    /**
     * 调整变换宽高比例
     */
    public final void adjustTextureAspect(int width, int height) {
        if ((ScreenMetrics.screenHeight / ScreenMetrics.screenWidth) > 16 / (float) 9) {
            Objects.requireNonNull(Logger.instance);
            if (!transformApplied && height > 0 && width > 0) {
                float viewWidth = surfaceWidth;
                float viewHeight = surfaceHeight;
                float scaleX = ScreenMetrics.screenWidth / (float) width;
                float scaleY = ScreenMetrics.screenHeight / (float) height;
                float scale = Math.max(scaleX, scaleY);
                RectF src = new RectF(0, 0, viewWidth, viewHeight);
                RectF dst = new RectF(0, 0, width * scale, height * scale);
                Matrix matrix = new Matrix();
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                textureView.setTransform(matrix);
                transformApplied = true;
            }
        }
    }

    /**
     * 显示loading
     */
    public void showLoading(boolean show) {
        if (show) {
            if (loadingAnimLayout.getVisibility() != VISIBLE) {
                loadingImage.setVisibility(VISIBLE);
                loadingAnimLayout.setVisibility(VISIBLE);
                ((Animatable) loadingAnimImage.getDrawable()).start();
            }
        } else {
            if (loadingAnimLayout.getVisibility() != GONE) {
                loadingImage.setVisibility(GONE);
                loadingAnimLayout.setVisibility(GONE);
                ((Animatable) loadingAnimImage.getDrawable()).stop();
            }
        }
    }

    /**
     * 重新设置surface
     */
    public void refreshSurface() {
        showLoading(true);
        PlayerManager.getInstance().restart(null);
        if (surface == null) return;
        PlayerManager.getInstance().mediaPlayer.player.setSurface(null);
        PlayerManager.getInstance().mediaPlayer.player.setSurface(surface);
    }

    /**
     * 离开互动会议
     */
    public final boolean leaveConference() {
        if (!conferenceJoined) {
            return true;
        }
        streamingManager.stopConference();
        conferenceJoined = false;
        Objects.requireNonNull(Logger.instance);
        return true;
    }


    //是否手动退出
    public void setManualExit(boolean manualExit) {
        this.manualExit = manualExit;
    }

    //******************************************麦上互动PK**************************************************
    public RTCMediaStreamingManager streamingManager;
    //主播连麦用
    public RTCSurfaceView anchorSurfaceView;
    /**
     * The room token from onClickJoinConference, stored before ConferenceStartTask runs with this
     * view.
     */
    public String streamId;
    /**
     * Cleared by leaveConference and release; pause, resume and suspend act on the conference only
     * while it is set.
     */
    public boolean conferenceJoined = false;

    /**
     * Cases go by the enum's ordinal, so they follow RTCConferenceState's declaration order.
     * Ordinals 5, 8 and 9 finish the hosting activity, 11 shows a toast that the microphone failed
     * to open, and the others only touch the logger.
     */
    public RTCConferenceStateChangedListener conferenceStateListener = new RTCConferenceStateChangedListener() {
        @Override
        public void onConferenceStateChanged(RTCConferenceState event, int errorCode) {
            // 按 RTCConferenceState 的序号处理
            switch (event.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 7:
                    Objects.requireNonNull(Logger.instance);
                    break;
                case 5:
                case 8:
                case 9:
                    Objects.requireNonNull(Logger.instance);
                    proxyListener.getActivity().finish();
                    break;
                case 11:
                    ToastUtil.showToast("麦克风打开失败");
                    Objects.requireNonNull(Logger.instance);
                    break;
                default:
                    // do nothing
            }
        }
    };

    public RTCUserEventListener userEventListener = new RTCUserEventListener() {
        @Override
        public void onUserJoinConference(final String userId) {
            //已有用户加入会议的回调
            Objects.requireNonNull(Logger.instance);
        }

        @Override
        public void onUserLeaveConference(final String userId) {
            //有用户退出会议的回调
            Objects.requireNonNull(Logger.instance);
        }

    };

    /**
     * Only type-4 stats for the user's own stream count. A value above 120 adds to statsCount, and
     * any other value resets both the count and the window. Every third high report picks a
     * refresh level from the time since the window began, then restarts the window with that
     * report as its first.
     */
    public RTCStreamStatsCallback statsCallback = new RTCStreamStatsCallback() {
        @Override
        public void onStreamStatsChanged(String streamId, int statusType, int statusValue) {
            if ((SessionState.getInstance().uid + "").equals(streamId)
                    && statusType == 4) {
                if (statusValue > 120) {
                    Objects.requireNonNull(Logger.instance);
                    statsCount++;
                    if (statsCount == 1) {
                        statsWindowStart = System.currentTimeMillis();
                    }
                    // Example: high reports at 0, 2 and 4 s. 4 s is within 5 s, so level 3 is sent
                    // and a retry is posted for 10 s. The window restarts at 4 s with count 1. If
                    // two more high reports come at 8 and 30 s, 26 s is over 20 s, so level 0 is
                    // sent and any pending retry is removed.
                    if (statsCount >= 3) {
                        if (System.currentTimeMillis() - statsWindowStart <= 5 * 1000) {
                            if (proxyListener != null) {
                                ((CCMRoomBaseNewActivity) proxyListener).refreshRoomMain(3);
                                handler.removeCallbacks(retryRunnable);
                                handler.postDelayed(retryRunnable, 6 * 1000);
                            }
                        } else {
                            if (System.currentTimeMillis() - statsWindowStart <= 20 * 1000) {
                                if (proxyListener != null) {
                                    ((CCMRoomBaseNewActivity) proxyListener).refreshRoomMain(2);
                                    handler.removeCallbacks(retryRunnable);
                                    handler.postDelayed(retryRunnable, 6 * 1000);
                                }
                            } else {
                                if (proxyListener != null) {
                                    ((CCMRoomBaseNewActivity) proxyListener).refreshRoomMain(0);
                                    handler.removeCallbacks(retryRunnable);
                                }
                            }
                        }
                        statsWindowStart = System.currentTimeMillis();
                        statsCount = 1;
                    }
                } else {
                    statsWindowStart = 0;
                    statsCount = 0;
                }
            }
        }
    };

    /**
     * Posted 6 s after a level 3 or 2 report, so it refreshes the activity with 0 unless a later
     * third report posts it again or removes it.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (proxyListener != null) ((CCMRoomBaseNewActivity) proxyListener).refreshRoomMain(0);
        }
    };

    /** Set while the shared player prepares the stream; cleared when it reports it is prepared. */
    public boolean preparing;
    /** A player surface drawn by a SurfaceView, if any; hidden once playback draws into the texture. */
    public android.view.SurfaceView surfaceView;

    /**
     * 开始连麦: joins the room's conference with the token the link-mic start handed over, as the
     * player's stream (ConferenceStartTask, ConferenceCallback).
     */
    public void onClickJoinConference(String roomToken) {
        streamId = roomToken;
        new ConferenceStartTask(this).run();
    }

    /** 结束连麦 */
    public void onClickLeaveConference() {
        leaveConference();
    }

    /** Whether this user is in the link-mic conference. */
    public boolean isTraceLess() {
        return conferenceJoined;
    }

    public void setOnProxyListener(RoomController proxyListener) {
        this.proxyListener = proxyListener;
    }

    /**
     * Called only while a conference is joined and the manager exists; true mutes the MIC source
     * and false unmutes it.
     */
    private void setMute(boolean micMuted) {
        if(micMuted) {
            streamingManager.mute(RTCAudioSource.MIC);
        }else {
            streamingManager.unMute(RTCAudioSource.MIC); // unmute
        }
    }
}
