/*
 * Runs a match screen where the user picks a video or voice match, asks the server to join a match
 * queue, and waits while a counter shows how many people received the invite. The flow runs from
 * onClick through applyMission to requestMission. A successful join switches to the connecting
 * layout, registers messageObserver to update the counter and starts a MatchTimeoutTimer; a
 * successful leave calls resetConnecting to undo all of that. onCreate builds the camera preview
 * and streaming manager in the shared StreamingManagerHolder, which the lifecycle methods and the
 * video/voice toggle then start, stop or destroy. Two flags tie this together: connecting says a
 * match is running, and requesting lets only one join or leave request be in flight.
 */
package com.melvania.velrerex.biz.mission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.im.util.ImUtils;

import app.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import app.res.ids.AppInitializer;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.PrefsStore;
import app.state.SessionState;
import app.avchat.AVChatHelper;
import app.beauty.prop.PropDialogFragment;
import app.coroutine.context.CommonParams;
import app.chat.attachment.SystemTipsAttachment;
import app.mission.incoming.CancelDialogListener;
import app.mission.incoming.DismissDialogListener;
import app.mission.incoming.MatchTimeoutTimer;
import app.mission.incoming.RechargeDialogListener;
import app.mission.incoming.UserAvatarCallback;
import app.mission.incoming.VideoVerifyListener;
import live.capture.StreamingManagerHolder;
import live.capture.SurfaceFrameCallback;
import live.room.state.LiveFlags;
import app.ui.dialog.MessageDialog;
import app.dialog.SheHuangDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 速配
 * <p/>
 */
public class CCMMissionActivity extends BaseActivity implements View.OnClickListener {

    public ImageView photoView;

    /**
     * GL surface handed to the streaming manager as its camera preview; hidden while chatType is
     * AUDIO.
     */
    public GLSurfaceView previewView;

    public View topView;
    /**
     * Only one of videoLayout and audioLayout is visible at a time; onClick swaps them when the
     * mode changes.
     */
    public View videoLayout, audioLayout;
    public View videoMenu, audioMenu;
    /**
     * Hidden for the whole time a match is running, and shown again by resetConnecting.
     */
    public TextView applyBtn;
    /**
     * Filled from the tips_chatting intent extra, and hidden when that extra is empty;
     * resetConnecting shows it again only if it has text.
     */
    public TextView applyTips;
    public View connectingLayout;
    public View connectingClose;
    public TextView connectingNum;
    public TextView connectingTips;
    /**
     * Its background must be an AnimationDrawable for the connecting animation to run;
     * setConnectingAnimation hides the view otherwise.
     */
    public View statusView;

    public View beautyButton;

    /**
     * The first-run tips overlay; a back press closes it before anything else happens.
     */
    public View tipsLayout;
    public LinearLayout tipsContent;

    /**
     * Starts as VIDEO, so the camera preview is live when the screen opens; requestMission maps
     * AUDIO to type "3" and anything else to "4".
     */
    public AVChatType chatType = AVChatType.VIDEO;

    /**
     * True from a successful join reply until resetConnecting runs; it gates counter updates,
     * back-press handling and stopMission.
     */
    public boolean connecting;
    /**
     * Match wait limit in seconds; requestMission multiplies it by 1000 for the timer, so 60
     * becomes 60000 ms with 1000 ms ticks.
     */
    public int maxWaitSeconds = 60;

    public PropDialogFragment propDialog;
    /**
     * Guard so only one join or leave request is sent at a time; both response callbacks clear it,
     * and while it is set every requestMission call returns without sending, leave requests
     * included.
     */
    public boolean requesting = false;

    public CountDownTimer countDownTimer;

    /** Hint shown while a voice match waits; the match timeout cancels it. */
    public android.widget.Toast voiceShowHint;

    /**
     * Registered when a join succeeds and unregistered in resetConnecting, so it only sees
     * messages while a match is pending.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages != null) {
                // An empty batch ends handling at once; a null batch skips the loop.
                if (messages.isEmpty()) return;
                for (IMMessage msg : messages) {
                    // Only messages from the session with id "911" are examined; the null check
                    // keeps equals from running on a missing id.
                    if (msg.getSessionId() != null && msg.getSessionId().equals("911")) {
                        // The cast to SystemTipsAttachment below relies on this attachment-type
                        // check passing first.
                        if (ImUtils.getAttachmentType(msg) == 20) {

                            SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) msg.getAttachment();

                            // The server's count replaces the counter text; it does not add to it,
                            // and it is ignored once the match has ended.
                            if (connecting && systemTipsAttachment.tipsType == 220) {
                                connectingNum.setText(String.valueOf(systemTipsAttachment.count));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Sends a join request when isApply is true and a leave request when it is false, then changes
     * the screen only from the server reply.
     */
    public final void requestMission(final boolean isApply) {
        // A second tap during a request is dropped instead of queued, so the caller gets no sign
        // it was ignored.
        if (requesting) return;
        requesting = true;

        String url = isApply ? "/social/mission/ask" : "/social/mission/leave";
        url = ServerUrls.buildHttpsUrl(url);

        HashMap<String, String> params = CommonParams.getCommonParams();

        // For example, a voice match sends type "3" and a video match sends "4"; leave requests
        // send no type at all.
        String type = chatType == AVChatType.AUDIO ? "3" : "4";
        if (isApply) {
            params.put("type", type);
        }

        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                // The flag is cleared before anything else so the user can retry after a network
                // failure.
                requesting = false;
                super.onFailure(e);
                ToastUtil.showToast(getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                requesting = false;
                // A result of 1 means the server accepted; any other code leaves the screen in its
                // current state.
                if (response.getResult() == 1) {
                    if (isApply) {
                        // The observer is registered before the counter is zeroed and connecting
                        // is set, so counts that arrive from now on can update the view.
                        AVChatHelper.observeReceiveMessage(messageObserver, true);
                        connectingNum.setText(String.valueOf(0));

                        connecting = true;
                        topView.setVisibility(View.GONE);
                        applyTips.setVisibility(View.GONE);
                        applyBtn.setVisibility(View.GONE);
                        connectingLayout.setVisibility(View.VISIBLE);
                        setConnectingAnimation(true);
                        // 最大60s
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // The timer gets a reference to this activity, with a 60000 ms total and
                        // 1000 ms ticks at the default limit.
                        countDownTimer = new MatchTimeoutTimer(CCMMissionActivity.this, maxWaitSeconds * 1000, 1000L);
                        countDownTimer.start();

                    } else {
                        // Only a confirmed leave resets the screen; a failed leave keeps the
                        // connecting layout.
                        resetConnecting();

                    }
                } else if(response.getResult() == -21001) {
                    // For this reply code, shows the server's message in a dialog; its positive
                    // button goes to VideoVerifyListener, wrapped with this activity, and its
                    // negative button goes to CancelDialogListener.
                    MessageDialog dialog = new MessageDialog(CCMMissionActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentText(response.getMsg());
                    dialog.positiveButton.setText("去认证");
                    dialog.showPositiveButton(new VideoVerifyListener(new MissionActivityCallback(CCMMissionActivity.this),dialog));
                    dialog.negativeButton.setText("取消");
                    dialog.showNegativeButton(new CancelDialogListener(dialog));
                    dialog.show();
                } else if(response.getResult() == -10008) {
                    // For this reply code, shows the server's message with a positive button
                    // handled by RechargeDialogListener and a negative one that only dismisses the
                    // dialog.
                    MessageDialog dialog = new MessageDialog(CCMMissionActivity.this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentText(response.getMsg());
                    dialog.positiveButton.setText("充值");
                    dialog.showPositiveButton(new RechargeDialogListener(new MissionActivityCallback(CCMMissionActivity.this),dialog));
                    dialog.negativeButton.setText("取消");
                    dialog.showNegativeButton(new DismissDialogListener(dialog));
                    dialog.show();
                } else {
                    // Every other result code only toasts the server text.
                    ToastUtil.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Shows the status view and starts its frame animation, or hides it and stops the animation.
     * start and stop are called only when the running state differs, and a null background just
     * hides the view.
     */
    public final void setConnectingAnimation(boolean animate) {
        AnimationDrawable animationDrawable = (AnimationDrawable) statusView.getBackground();
        if (animationDrawable != null) {
            if (animate) {
                statusView.setVisibility(View.VISIBLE);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                statusView.setVisibility(View.GONE);
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts (true) or ends (false) matching by asking the server to join or leave; the screen
     * follows the server's reply.
     */
    public void setMatching(boolean matching) {
        requestMission(matching);
    }

    /**
     * Leaves the running mission, as when an incoming call takes over the screen; does nothing while
     * not matching.
     */
    public void stopMission() {
        // Without this check, an idle screen would still send a leave request.
        if (connecting) {
            requestMission(false);
        }
    }

    /**
     * Leaves the mission screen for an incoming call: a running match is left first, then the
     * screen closes.
     */
    public void exitMission() {
        // The leave request goes out before finish, but its reply arrives after the screen has
        // begun closing.
        stopMission();
        finish();
    }

    /**
     * Returns the screen to its pre-match state: the observer is removed, the flag is cleared, the
     * apply controls come back, the animation stops and the timer is cancelled.
     */
    public void resetConnecting() {
        // Unregistering first means late counter messages cannot change a view that is about to be
        // hidden.
        AVChatHelper.observeReceiveMessage(messageObserver, false);

        connecting = false;
        applyBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(applyTips.getText())) {
            applyTips.setVisibility(View.VISIBLE);
        }
        topView.setVisibility(View.VISIBLE);
        connectingLayout.setVisibility(View.GONE);
        setConnectingAnimation(false);
        // Cancelling here stops a pending timeout from firing after the match has ended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order: close the tips overlay, else leave a running match,
        // else close the screen.
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            tipsLayout.setVisibility(View.GONE);
        } else if (connecting) {
            // Leaving a match keeps the screen open; a second back press is needed to exit.
            requestMission(false);
        } else {
            finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // 取消摄像头采集
        StreamingManagerHolder.getInstance().stopCapture();
        // On every stop, the camera and streaming capture are halted and a leave request is sent
        // whether or not a match is running.
        StreamingManagerHolder.getInstance().stopStreamingCapture();
        // 发出取消请求
        requestMission(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);

        // Keeps the display on while the user waits for a match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        photoView = (ImageView) findViewById(R.id.mission_photo);

        // 预览界面
        previewView = (GLSurfaceView) findViewById(R.id.mission_preview);

        topView = findViewById(R.id.mission_top);

        videoLayout = findViewById(R.id.mission_menu_video_layout);
        audioLayout = findViewById(R.id.mission_menu_audio_layout);

        // 视频/音频菜单
        videoMenu = findViewById(R.id.mission_menu_video);
        audioMenu = findViewById(R.id.mission_menu_audio);

        videoMenu.setOnClickListener(this);
        audioMenu.setOnClickListener(this);

        applyBtn = (TextView) findViewById(R.id.mission_apply_btn);
        applyTips = (TextView) findViewById(R.id.mission_apply_tips);
        applyBtn.setOnClickListener(this);

        // 关闭按钮
        findViewById(R.id.mission_exit).setOnClickListener(this);
        // 美颜按钮
        beautyButton = findViewById(R.id.mission_beauty);
        beautyButton.setOnClickListener(this);

        connectingLayout = findViewById(R.id.mission_connecting);
        connectingClose = findViewById(R.id.mission_connecting_close);
        connectingClose.setOnClickListener(this);
        connectingNum = (TextView) findViewById(R.id.mission_connecting_num);
        connectingTips = (TextView) findViewById(R.id.mission_connecting_num_tips);
        statusView = findViewById(R.id.mission_connecting_status);

        // The connecting layout starts hidden; only a successful join shows it.
        connectingLayout.setVisibility(View.GONE);

        tipsLayout = findViewById(R.id.mission_tips);
        // The mission_tips flag in file_settings defaults to true, so the tips overlay can appear
        // on the first visit.
        PrefsStore settings = new PrefsStore(this, "file_settings");
        boolean showTips = (Boolean) settings.get("mission_tips", true);
        String[] tips = getIntent().getStringArrayExtra("tips_content");
        String hintChatting = getIntent().getStringExtra("tips_chatting");
        // The hint is HTML text from the intent; without one, the tips line stays empty and
        // hidden, which resetConnecting checks later.
        if (!TextUtils.isEmpty(hintChatting)) {
            applyTips.setText(Html.fromHtml(hintChatting));
        } else {
            applyTips.setText("");
            applyTips.setVisibility(View.GONE);
        }

        // The tips overlay is built only when the flag is still set and the intent carries at
        // least one tip.
        if (showTips && tips != null && tips.length > 0) {
            tipsContent = (LinearLayout) findViewById(R.id.mission_tips_content);
            // The flag is written false before the rows are built, so the overlay appears once per
            // install even if the user never closes it.
            settings.put("mission_tips", false);
            for (int i = 0; i < tips.length; i++) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each tip becomes a horizontal row holding a dot and the text; the first row gets
                // a 25dp top margin and later rows 22dp.
                llParams.leftMargin = ScreenUtil.dip2px(20);
                llParams.rightMargin = ScreenUtil.dip2px(30);
                if (i == 0) {
                    llParams.topMargin = ScreenUtil.dip2px(25);
                } else {
                    llParams.topMargin = ScreenUtil.dip2px(22);
                }
                layout.setLayoutParams(llParams);

                TextView dotView = new TextView(this);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dotParams.rightMargin = ScreenUtil.dip2px(5);
                dotView.setLayoutParams(dotParams);
                dotView.setTextSize(14);
                dotView.setTextColor(getResources().getColor(R.color.gray_0c));
                dotView.setText("·");

                TextView textView = new TextView(this);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(tvParams);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.gray_0c));
                textView.setText(tips[i]);
                layout.addView(dotView);
                layout.addView(textView);
                tipsContent.addView(layout);
            }

            tipsLayout.setVisibility(View.VISIBLE);
            // The close listener is attached only when the overlay is shown.
            findViewById(R.id.mission_tips_close).setOnClickListener(this);
        }

        // The button label and the counter suffix change with isWoman. connectingNum is shown
        // in front of this suffix.
        if (SessionState.getInstance().isWoman()) {
            applyBtn.setText("呼叫男生");
            connectingTips.setText("位男生已收到你的速配邀请");
        } else {
            applyBtn.setText("呼叫女生");
            connectingTips.setText("位女生已收到你的速配邀请");
        }

        // Init recorder/streaming
        StreamingManagerHolder holder = StreamingManagerHolder.getInstance();
        GLSurfaceView preview = previewView;
        // RTC setup runs before the streaming manager is constructed below.
        AppInitializer.initRtc(this);
        // The activity and preview are held through weak references, so the holder alone does not
        // keep them alive.
        holder.contextRef = new WeakReference<>(this);
        Context context = holder.contextRef.get();
        holder.beautyPrefs = new PrefsStore(context, "beauty_file");
        // Read saved beauty settings
        ((Float) holder.beautyPrefs.get("beauty_grind", 0.25F)).floatValue();
        ((Float) holder.beautyPrefs.get("beauty_white", 0.25F)).floatValue();
        ((Float) holder.beautyPrefs.get("beauty_red", 0.25F)).floatValue();
        ((Float) holder.beautyPrefs.get("beauty_thin_face", 0.25F)).floatValue();
        ((Float) holder.beautyPrefs.get("beauty_big_eye", 0.25F)).floatValue();
        ((Integer) holder.beautyPrefs.get("beauty_face_shape", 1)).intValue();
        String filterName = (String) holder.beautyPrefs.get("beauty_filter_name", "origin");
        holder.previewRef = new WeakReference<>(preview);
        // Prefer the third camera, then the front one, then the back one
        CameraStreamingSetting.CAMERA_FACING_ID facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        if (!CameraStreamingSetting.hasCameraFacing(facingId)) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            if (!CameraStreamingSetting.hasCameraFacing(facingId)) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            }
        }
        facingId.ordinal();
        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Camera setup: continuous-picture focus, touch focus reset after 3000 ms, a medium 16:9
        // preview size, and the library's built-in face beauty turned off.
        setting.setCameraFacingId(facingId).setContinuousFocusModeEnabled(true).setRecordingHint(false)
                .setResetTouchFocusDelayInMs(3000).setFocusMode("continuous-picture")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setBuiltInFaceBeautyEnabled(false).setPreviewAdaptToEncodingSize(false);
        holder.manager = new RTCMediaStreamingManager(holder.contextRef.get(), holder.previewRef.get(), AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        holder.manager.setDebugLoggingEnabled(false);
        RTCConferenceOptions options = new RTCConferenceOptions();
        options.setVideoEncodingSizeRatio(RTCConferenceOptions.VIDEO_ENCODING_SIZE_RATIO.RATIO_16_9);
        options.setVideoEncodingSizeLevel(1);
        // Conference encoding uses 512000 to 819200 bps, which is 500 to 800 kbps, at 25 fps, with
        // stream stats every 500 ms, in portrait.
        options.setVideoBitrateRange(512000, 819200);
        options.setVideoEncodingFps(25);
        options.setHWCodecEnabled(true);
        options.setStreamStatsInterval(500);
        options.setVideoEncodingOrientation(RTCConferenceOptions.VIDEO_ENCODING_ORIENTATION.PORT);
        holder.manager.setConferenceOptions(options);
        StreamingProfile profile = new StreamingProfile();
        // The streaming profile puts bitrate first, with automatic adjustment inside the same
        // 512000–819200 bps range as the conference options.
        profile.setVideoQuality(11).setAudioQuality(10)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY).setFpsControllerEnable(true)
                .setQuicEnable(false).setYuvFilterMode(StreamingProfile.YuvFilterMode.Linear)
                .setPictureStreamingResourceId(R.drawable.room_loading)
                .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2F, 0.8F, 3.0F, 20000L))
                .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
                .setVideoAdaptiveBitrateRange(512000, 819200);
        // Audio is sampled at 44100 Hz at 49152 bps, which is 48 kbps; video at 25 fps and 1024000
        // bps with the MAIN H.264 profile.
        StreamingProfile.AudioProfile audioProfile = new StreamingProfile.AudioProfile(44100, 49152);
        StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(25, 1024000, 75,
                StreamingProfile.H264Profile.MAIN);
        profile.setAVProfile(new StreamingProfile.AVProfile(videoProfile, audioProfile));
        profile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
        // The encoding size comes from the conference options just configured, so both stay on the
        // same 16:9 level.
        profile.setPreferredVideoEncodingSize(options.getVideoEncodingHeight(), options.getVideoEncodingWidth());
        // Capture can start only after prepare has received the camera setting and profile.
        holder.manager.prepare(setting, null, profile);
        // Preview frames are passed to SurfaceFrameCallback along with the holder.
        holder.manager.setSurfaceTextureCallback(new SurfaceFrameCallback(holder, 2));
        holder.manager.startCapture();

        // After the camera is up, the screen asks the user_tips endpoint for this user's details
        // and passes the reply to UserAvatarCallback with this activity.
        HashMap<String, String> params = CommonParams.getCommonParams();
        String merchantId;
        StringBuilder sb = new StringBuilder();
        // The same SessionState uid is sent as both roomid and tuid.
        sb.append(SessionState.getInstance().uid);
        sb.append("");
        merchantId = sb.toString();
        params.put("roomid", merchantId);
        String userId = SessionState.getInstance().uid + "";
        params.put("tuid", userId);
        String url = ServerUrls.buildHttpsUrl("/live/room/user_tips/v2");
        DeviceRestClient.postWithBuvid(url, new RequestParams(params), new UserAvatarCallback(this, UserTipsResponse.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts capture after onStop halted it; this also runs right after onCreate.
        StreamingManagerHolder.getInstance().manager.startCapture();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is stopped and destroyed here, so onResume must not run against this holder
        // again until onCreate builds a new one.
        StreamingManagerHolder holder = StreamingManagerHolder.getInstance();
        holder.manager.stopCapture();
        holder.manager.destroy();
        // Stops the connecting animation if it is still running when the screen is destroyed.
        setConnectingAnimation(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * 应用申请
     */
    public final void applyMission() {
        // Only video matches check the video_she_huang setting, which defaults to true and is not
        // written here; voice matches join at once.
        if (chatType == AVChatType.VIDEO) {
            SharedPreferences sharedPreferences = getSharedPreferences("file_settings", MODE_PRIVATE);
            Boolean showAuth = sharedPreferences.getBoolean("video_she_huang", true);
            if (showAuth.booleanValue()) {
                SheHuangDialog sheHuangDialog = new SheHuangDialog(this);
                // The join is sent when the dialog is dismissed, whichever way it is dismissed.
                sheHuangDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requestMission(true);
                    }
                });
                sheHuangDialog.show();

            } else {
                requestMission(true);
            }
        } else {
            requestMission(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggle, beauty, tips-close, apply and connecting-close clicks all arrive here.
        switch (v.getId()) {
            case R.id.mission_exit:
                finish();
                break;
            case R.id.mission_menu_video:
            // Both menu ids flip the mode from the current chatType, no matter which of the two
            // was tapped.
            case R.id.mission_menu_audio: {
                if (chatType == AVChatType.VIDEO) {
                    beautyButton.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    chatType = AVChatType.AUDIO;

                    // 隐藏预览界面
                    previewView.setVisibility(View.GONE);
                    // 停止预览
                    StreamingManagerHolder.getInstance().stopCapture();
                    // In voice mode the preview is hidden and both camera and streaming capture
                    // stop; switching back calls startCapture on the manager.
                    StreamingManagerHolder.getInstance().stopStreamingCapture();
                } else {
                    beautyButton.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.GONE);
                    chatType = AVChatType.VIDEO;

                    // 显示预览界面
                    previewView.setVisibility(View.VISIBLE);
                    // 开始预览
                    StreamingManagerHolder.getInstance().manager.startCapture();
                }
            }
            break;
            case R.id.mission_beauty:
                // Any open beauty dialog is dismissed before a new one is created, so two never
                // stack.
                if (propDialog != null) {
                    propDialog.dismiss();
                }
                propDialog = PropDialogFragment.newInstance(false);
                propDialog.show(getSupportFragmentManager(), "PropDialogFragment");
                break;

            case R.id.mission_tips_close:
                tipsLayout.setVisibility(View.GONE);
                break;
            case R.id.mission_apply_btn:
                // The data-usage check happens only on a non-Wi-Fi connection; with Wi-Fi or no
                // network the join proceeds and failures come back through onFailure.
                if (NetworkUtil.isNetAvailable(this) && !NetworkUtil.isWifi(this)) {
                    // Once the user has accepted mobile data, this static flag skips the dialog on
                    // later taps, and only a toast is shown.
                    if (LiveFlags.floatingAllowed) {
                        ToastUtil.showToast("正在使用手机流量");
                        applyMission();
                    } else {
                        final MessageDialog messageDialog = new MessageDialog(this);
                        messageDialog.setContentText("您目前处于非WIFI环境，是否继续？");
                        /** 设置部分属性 **/
                        messageDialog.setCancelable(false);
                        // The dialog can close only through its buttons.
                        messageDialog.setCanceledOnTouchOutside(false);
                        /** 按钮1的点击事件 **/
                        View.OnClickListener positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                                // The flag is set before joining, so later taps skip this prompt.
                                LiveFlags.floatingAllowed = true;
                                applyMission();
                            }
                        };

                        messageDialog.positiveButton.setText("确定");
                        messageDialog.showPositiveButton(positiveListener);
                        /** 按钮2的点击事件 **/
                        View.OnClickListener negativeListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        };
                        messageDialog.negativeButton.setText("取消");
                        messageDialog.showNegativeButton(negativeListener);
                        /** 设置完属性以后显示出来**/
                        messageDialog.show();
                    }
                } else {
                    applyMission();
                }
                break;
            case R.id.mission_connecting_close:
                // Sends a leave request; the screen resets only when the server confirms it.
                requestMission(false);
                break;
        }
    }

    /**
     * What the join reply's dialog buttons hold: the mission screen they act on.
     */
    public static final class MissionActivityCallback {
        /**
         * Held strongly, so the dialog listeners keep this activity reachable while they exist.
         */
        public final CCMMissionActivity activity;

        public MissionActivityCallback(CCMMissionActivity activity) {
            this.activity = activity;
        }
    }
}
