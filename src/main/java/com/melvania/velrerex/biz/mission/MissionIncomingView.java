/*
 * Shows an incoming mission offer as a card pinned to the top of the current activity. getMission
 * records the id and requests the offer. The answer reaches show only if the id is still current.
 * show fills the card, attaches it to the activity's content frame and starts an auto-close timer.
 * reset reverses this and clears missionId and userInfo. handleMission posts the user's accept or
 * refuse decision. An accepted offer of type 4 or 3 goes to startCall, which checks the network
 * and any active call before passing the call to RechargeHelper. The three player callbacks fit
 * the optional verify video into the card and hide the still cover once frames render.
 */
package com.melvania.velrerex.biz.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.Logger;
import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;
import gift.queue.GiftExecutor;
import app.media.player.IjkMediaPlayerWrapper;
import app.mission.incoming.AcceptMissionListener;
import app.mission.incoming.MissionAutoCloseTimer;
import app.mission.incoming.MissionImageLoadListener;
import app.mission.incoming.MissionInfoClickListener;
import app.mission.incoming.MissionRechargeResultHandler;
import app.avchat.ui.AvChatManager;
import app.coroutine.context.CommonParams;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.MissionGetResponse;
import com.melvania.velrerex.biz.ksyfloat.ZzhTextureView;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tencent.ijk.media.player.IMediaPlayer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.HashMap;
import app.util.ToastUtil;

/**
 * @Description : 任务来电的view
 */
public class MissionIncomingView extends RelativeLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Must be an Activity whenever show runs, because show casts it to find the content frame.
     */
    public Context context;
    /**
     * The activity's content frame; set by show, and read by reset and isLayoutAttached to detach
     * the card.
     */
    public FrameLayout container;

    public View layoutView;
    public ZzhTextureView videoView;
    public ImageView videoCover;
    public ImageView avatarView;
    public ImageView coverImage;
    public TextView nameText;
    public TextView descText;
    public ImageView iconImage;

    /**
     * Id of the mission being fetched or shown. getMission answers are checked against it,
     * handleMission sends it, and reset sets it to 0.
     */
    public int missionId;
    public MissionGetResponse.MissionUserInfo userInfo;

    /**
     * Started by show and cancelled by reset, so at most one auto-close timer is tracked per card.
     */
    public CountDownTimer countDownTimer;

    /**
     * Created on the first startCall and reused for later calls.
     */
    public RechargeHelper rechargeHelper;
    public MessageDialog avChatHelper;

    public MissionIncomingView(Context context) {
        this(context, null, 0);
    }

    public MissionIncomingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionIncomingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Detaches the card and clears the mission state. It can be called when nothing is shown,
     * because every step checks for null first.
     */
    public final void reset() {
        // Views are removed only when show has set the container and the card layout is still
        // found inside it.
        if (container != null && isLayoutAttached()) {
            removeAllViews();
            layoutView = null;
            container.removeView(this);
        }
        // Cancelling before dropping the reference stops the auto-close timer from ticking against
        // a card that is already gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (videoView != null) {
            // Only the field is cleared. The prepared and delayed render callbacks check this
            // field and skip their video work once it is null.
            videoView = null;
        }
        missionId = 0;
        userInfo = null;
    }

    /**
     * Fetches the mission offered by a 218 tip. Its card is shown once the server answers, unless
     * a 219 reset the view in between.
     */
    public final void getMission(final int id) {
        // Stored before the request so onSuccess can compare it. For example, after getMission(5),
        // a reset sets missionId to 0 and a later getMission(7) sets it to 7. Either way the
        // answer for 5 no longer matches and is dropped.
        missionId = id;
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        hashMap.put("id", String.valueOf(id));
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/mission/get"), new RequestParams(hashMap),
                new LegacyJsonResponseHandler(MissionGetResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseInfo) {
                MissionGetResponse.MissionUserInfo info = ((MissionGetResponse) baseInfo).getData();
                // All three checks must pass: server result 1, a non-null payload, and an id that
                // is still current.
                if (baseInfo.getResult() == 1 && info != null && missionId == id) {
                    show(info);
                }
            }
        });
    }

    /**
     * Shows the offer at the top of the screen it was made with: the asker's face, the text, the
     * price, the cover and verify video, take and refuse, and the timer that drops it after its
     * timeout (seconds).
     */
    public final void show(MissionGetResponse.MissionUserInfo userInfo) {
        this.userInfo = userInfo;
        // The card is laid over the activity's root content frame rather than placed in a layout
        // of its own.
        container = ((Activity) context).findViewById(android.R.id.content);
        // Inflated without attaching, then added as this view's only child. reset later removes it
        // with removeAllViews.
        layoutView = LayoutInflater.from(context).inflate(R.layout.view_mission_incoming, this, false);
        addView(layoutView);
        avatarView = findViewById(R.id.mission_incoming_photo);
        descText = findViewById(R.id.mission_incoming_content);
        videoCover = findViewById(R.id.mission_incoming_screenshot);
        videoView = findViewById(R.id.mission_incoming_texture_view);
        Glide.with(context).load(userInfo.getAppface()).into(avatarView);
        descText.setText(userInfo.getContent());
        ((TextView) findViewById(R.id.mission_incoming_price)).setText(userInfo.getPrice_content());
        Glide.with(context).load(userInfo.getScreenshot()).listener(new MissionImageLoadListener(this)).into(videoCover);
        // The video player is wired up only when a verify video URL is present. Without one, the
        // card shows just the screenshot cover.
        if (!TextUtils.isEmpty(userInfo.getVerfy_video())) {
            // The callbacks are registered before setDataSource so they are in place before the
            // player is given its source.
            videoView.setOnPreparedListener(videoPreparedListener);
            videoView.setOnErrorListener(videoErrorListener);
            videoView.setOnInfoListener(videoInfoListener);
            videoView.setDataSource(userInfo.getVerfy_video());
        }
        // Both buttons get this view and the offer, so their handlers can act on this card.
        findViewById(R.id.mission_incoming_accept).setOnClickListener(new AcceptMissionListener(this, userInfo));
        findViewById(R.id.mission_incoming_hangup).setOnClickListener(new MissionInfoClickListener(this, userInfo));
        // The card spans the full width, is as tall as its content, and sits at the top edge above
        // the existing content.
        container.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Timeout is in seconds. A timeout of 15 becomes 15000 ms, ticking once every 1000 ms.
        // Multiplying by 1000L keeps the product in long arithmetic.
        countDownTimer = new MissionAutoCloseTimer(this, userInfo.getTimeout() * 1000L, 1000L).start();
    }

    /**
     * isAgree picks the endpoint. state is sent, as "self", only when refusing. The mission id
     * comes from the missionId field, not from userInfo.
     */
    public final void handleMission(final boolean isAgree, final MissionGetResponse.MissionUserInfo userInfo, int state) {
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        hashMap.put("id", String.valueOf(missionId));

        String url = "";
        if (isAgree) {
            url = ServerUrls.buildHttpsUrl("/social/mission/apply");
        } else {
            // The state is sent as decimal text, so state 0 becomes "0".
            hashMap.put("self", state + "");
            url = ServerUrls.buildHttpsUrl("/social/mission/deny");
        }

        DeviceRestClient.postWithBuvid(url, new RequestParams(hashMap), new LegacyJsonResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseInfo) {
                // After a successful accept, type 4 starts a video call and type 3 an audio call;
                // any other type starts nothing. Any result other than 1 shows the server's
                // message instead.
                if (baseInfo.getResult() == 1) {
                    if (isAgree) {
                        if (userInfo != null) {
                            if (userInfo.getType() == 4) {
                                startCall(AVChatType.VIDEO, userInfo);
                            } else if (userInfo.getType() == 3) {
                                startCall(AVChatType.AUDIO, userInfo);
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(baseInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The base handler runs first, then a generic network-failure toast is shown.
                super.onFailure(throwable);
                ToastUtil.showToast(context.getString(R.string.fail_to_net));
            }
        });
    }

    /**
     * Returns false before show has ever run. Otherwise it looks up the card layout id anywhere
     * under the content frame.
     */
    public final boolean isLayoutAttached() {
        if (container == null) {
            return false;
        }
        return container.findViewById(R.id.mission_incoming_layout) != null;
    }

    /**
     * The call is not started in two cases: no network, or a call already in progress. Each shows
     * a toast. Otherwise it shows a loading dialog and hands off to aVChatCheck with the asker's
     * uid as text.
     */
    public final void startCall(final AVChatType callTypeEnum, MissionGetResponse.MissionUserInfo userInfo) {
        if (NetworkUtil.isNetAvailable(context)) {
            if (AvChatManager.getInstance().isInCall()) {
                ToastUtil.showToast("当前正在通话中");
                return;
            }

            if (rechargeHelper == null) {
                rechargeHelper = new RechargeHelper();
            }

            // The listener is replaced on every call so the result handler sees this call's
            // userInfo and call type, not those of an earlier call.
            rechargeHelper.setRechargeResultListener(
                    new MissionRechargeResultHandler(this, userInfo, callTypeEnum));

            LoadingDialog progressDialog = ProgressDialogUtil.showLoading(context, "正在请求...", false);
            rechargeHelper.aVChatCheck(context, progressDialog,
                    String.valueOf(userInfo.getUid()), callTypeEnum, 3);


        } else {
            ToastUtil.showToast(context.getString(R.string.network_is_not_available));
        }
    }

    /**
     * Logs the coin-shortage event, then opens the recharge dialog activity from this view's
     * context.
     */
    public final void showRechargeDialog() {
        Analytics.getInstance().logEvent("1v1", "send_audio_or_video_coin_shortage");
        Intent intent = new Intent(context, CCMRechargeDialogActivity.class);
        context.startActivity(intent);
    }

    public IjkMediaPlayerWrapper.OnPlayerStateCallback videoPreparedListener = new IjkMediaPlayerWrapper.OnPlayerStateCallback() {

        @Override
        public void onPlayerState(IjkMediaPlayerWrapper player) {
            // The null check covers a reset that happens before the player finishes preparing.
            if (videoView != null) {
                int videoWidth = videoView.getVideoWidth();
                int videoHeight = videoView.getVideoHeight();
                Logger.instance.log("onPrepared, videoWidth:" + videoWidth + ", videoHeight: " + videoHeight);
                videoView.setVideoScalingMode(IjkMediaPlayerWrapper.ResizeMode.FIT);
            }
        }
    };

    public IjkMediaPlayerWrapper.OnErrorCallback videoErrorListener = new IjkMediaPlayerWrapper.OnErrorCallback() {

        @Override
        public boolean onError(IjkMediaPlayerWrapper player, int what, int extra) {
            Logger.instance.log("onError: " + what);
            // Hides both the video and its cover, so the card stays visible with no preview.
            // Returning false leaves the error unhandled for the player.
            videoView.setVisibility(View.GONE);
            videoCover.setVisibility(View.GONE);
            return false;
        }
    };

    public IjkMediaPlayerWrapper.OnInfoCallback videoInfoListener = new IjkMediaPlayerWrapper.OnInfoCallback() {
        @Override
        public boolean onInfo(IjkMediaPlayerWrapper player, int what, int extra) {
            // first video frame rendered
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                int coverWidth = ScreenUtil.dip2px(148);
                int coverHeight = ScreenUtil.dip2px(220);
                int tempWidth = videoView.getVideoWidth();
                float ratio = (float) coverWidth / (float) tempWidth;
                Logger.instance.log("start rendering, ratio: " + ratio);
                // Runs on the main handler 100 ms later. It hides the cover and scales the video
                // around the cover centre, which at density 3 is (222, 330). It checks videoView
                // again in case reset ran in between.
                GiftExecutor.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoCover.setVisibility(View.GONE);
                        if (videoView != null) {
                            videoView.setVideoScaleRatio(ratio, coverWidth / 2, coverHeight / 2);
                        }
                    }
                }, 100);
            }
            // Every info event is reported as unhandled.
            return false;
        }
    };
}
