/*
 * Runs the screen for a one-to-one audio or video call, from ringing through the live call, and
 * tears it down when the call ends. onCreate reads the call settings from intent extras and takes
 * one of three routes. It starts an outgoing call, shows an incoming one, or rebuilds a call that
 * exitCall left in the static holders AVChatHelper and AvChatManager (source 3). SDK observers,
 * registered together through registerObservers, send busy, reject, hang-up, timeout and control
 * events to AvChatController, which closes the session with a code. Once the call is established,
 * CCMAVChatService is started and bound; the connection seeds it on first use, starts its spend
 * timer and snapshot checks, and takes back coin balance updates and hang-up orders. onDestroy
 * sets CallFlags.enabled, which makes any later onCreate finish at once while it stays set.
 */
package com.melvania.velrerex.biz.p2p.av;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import lib.im.util.ImUtils;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.AVChatFrom;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.biz.p2p.av.service.AVChatService;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.core.async.Analytics;
import app.core.async.Scene;
import app.ui.dialog.MessageDialog;
import app.ui.permission.PermissionHelper;
import app.chat.attachment.SystemTipsAttachment;
import app.avchat.AVChatHelper;
import app.avchat.AvChatDeviceRegistry;
import app.avchat.ui.AvChatController;
import app.avchat.ui.AvChatManager;
import app.avchat.ui.CallControlObserver;
import app.avchat.ui.CallStateManager;
import app.avchat.ui.CallRequestCallback;
import app.avchat.ui.DismissClickListener;
import app.avchat.ui.LoginStatusObserver;
import ext.core.app.biz.chat.avchat.PropHelper;
import app.avchat.ui.RechargeClickListener;
import app.avchat.ui.VideoChatController;
import app.avchat.state.CallFlags;
import app.avchat.state.CallState;
import ext.core.app.biz.chat.avchat.gift.GiftCallback;
import app.avchat.gift.GiftManager;
import app.avchat.gift.PropDialogLauncher;
import app.avchat.realtime.ChatCallback;
import app.avchat.realtime.ChatImageUploader;
import app.avchat.realtime.RealtimeSpendTimer;
import gift.queue.GiftQueueManager;
import app.gift.queue.GiftWinQueue;
import im.userinfo.UserInfoCache;
import avchat.state.SnapshotManager;
import ext.core.app.biz.chat.avchat.observer.AutoHangUpManager;
import ext.core.app.biz.chat.avchat.snapshot.SnapshotListener;

import java.util.Calendar;
import java.util.List;

/**
 * The controller calls back through CallHost once host is set. The audio panel's float-window
 * callback and the video panel's snapshot callback are both this activity, wired in onCreate.
 */
public class AVChatActivity extends BaseActivity implements
        AvChatController.CallHost, SnapshotManager.FloatWindowCallback, SnapshotListener {

    public static final int UNSET_VALUE = 0;

    /**
     * Set from the intent when source is 0 and from AVChatHelper.avChatData when source is 3.
     * exitCall refreshes it from the controller before handing it on.
     */
    public AVChatData chatData;
    /**
     * The AVChatType value of the call. onCallEstablished uses it to pick the audio or video
     * layout, and exitCall stores it as pendingCallType for a source 3 relaunch.
     */
    public int chatType;
    /**
     * Read from KEY_CALL_TYPE. For incoming calls it is then replaced with the type in chatData.
     * onServiceConnected uses it to pick the spend timer's minute key.
     */
    public int callType;

    /**
     * True when the screen was opened for an incoming call. It decides whether timeouts and early
     * peer hang-ups post a missed-call notification.
     */
    public boolean inCalling = false;

    // alert
    public PropHelper notifier;

    // state
    public boolean finishing = false;

    /**
     * Set by onCallEstablished, or restored from AvChatManager on a source 3 launch.
     * hangupObserver uses it to choose between closing a live call and closing one that is still
     * ringing.
     */
    public boolean established = false;
    public boolean paused = false;

    // view
    public AvChatController callController;
    /**
     * Created on the first recharge prompt and reused for later prompts.
     */
    public MessageDialog rechargeDialog;

    // handler
    public Handler handler = new Handler();

    /**
     * The peer's account. Outgoing calls take it from KEY_ACCOUNT, incoming calls from chatData,
     * and restored calls from the static holders.
     */
    public String account;
    public String avatar;
    /**
     * Passed to the service's spend timer together with fromType and rtId.
     */
    public String configUuid;

    /**
     * When this is 1, the service runs the timed check task and a snapshot after 4 s. Any other
     * value posts a single snapshot at once. Video calls only.
     */
    public int illegal;
    /**
     * Delay in milliseconds before the first check is posted, 700 by default.
     */
    public int checkStartAt;
    public int checkStartCount;
    /**
     * Start count and start interval (90000 ms by default) are copied into the uploader on its
     * first check run.
     */
    public int checkStartInterval;
    public int checkInterval;
    public boolean recordVideo;
    public boolean recordAudio;
    /**
     * The three record settings are passed to AVChatConfigs for outgoing calls only.
     */
    public int recordMode;

    /**
     * -1 means unknown. It is replaced only by values above -1 from the service or a response, and
     * unbindCallService writes it back to the service.
     */
    public int myCoin;
    public boolean coinEnough;
    public int income;
    /**
     * Stays -1 when the extra is missing. The values 0 and 3 select special routes in onCreate and
     * onServiceConnected.
     */
    public int source = -1;
    public int fromType;
    public String hangupMsg;
    public String rtId;
    /**
     * Read from key_price, with -1 as the default.
     */
    public int price;

    // gift
    public GiftFrameLayout giftLayout1;
    public GiftFrameLayout giftLayout2;
    public GiftFrameLayout giftLayout3;
    /**
     * Queues gift animations across the three gift frames bound in onCreate.
     */
    public GiftQueueManager giftAnimController;

    public GiftWinFrameLayout giftWinLayout;
    /**
     * Drives the single win layout, which is bound as both of its frames.
     */
    public GiftWinQueue giftWinController;

    // state flag
    public boolean serviceBound;

    /**
     * Holds the service after it connects, so onDestroy can detach its response callback.
     */
    public AVChatService service;

    // gift-prop
    public GiftManager dialogHelper;
    /**
     * Handed to the video panel as its sticker panel.
     */
    public PropDialogLauncher interactionHelper;

    /**
     * onStop checks finishing so that it does not put the notifier into background mode while the
     * activity is closing.
     */
    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    //注册接口更新myCoin
    public class AVChatServiceConnection implements ServiceConnection {

        /**
         * Null until the service connects and again after it disconnects. exitCall and
         * unbindCallService check it before touching the service.
         */
        public CCMAVChatService.LocalBinder callBinder = null;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The service may outlive this activity. It is seeded with call fields only while
            // started is false, so a later bind, such as after a source 3 relaunch, keeps its
            // existing counters and settings.
            callBinder = (CCMAVChatService.LocalBinder) service;

            // For example, an audio callType gives "voiceMin", while a video type or an unknown -1
            // gives "liveMin".
            String logEntry = callType == AVChatType.AUDIO.getValue() ? "voiceMin" : "liveMin";
            AVChatData data = callController.chatData;
            // Uses 0 as the chat id when the controller has no call data yet.
            long mChatId = data == null ? 0L : data.getChatId();
            AVChatType type = AVChatType.typeOfValue(callType);
            CCMAVChatService callService = callBinder.getService();
            if (!callService.started) {
                callService.chatId = mChatId;
                callService.account = account;
                callService.myCoin = myCoin;
                callService.chatType = type;
                callService.fromType = fromType;
                callService.rtId = rtId;
                callService.checkInterval = checkInterval;
                RealtimeSpendTimer spendTimer = callService.spendTimer;
                spendTimer.minuteType = logEntry;
                spendTimer.configUuid = configUuid;
                spendTimer.fromType = fromType;
                spendTimer.rtId = rtId;
                spendTimer.account = account;
                ChatImageUploader uploader = callService.imageUploader;
                uploader.chatType = type;
                uploader.rtId = rtId;
                uploader.account = account;
            }
            callService.started = true;
            // start the spend timer once
            RealtimeSpendTimer spendTimer = callService.spendTimer;
            // The check interval replaces the spend timer's interval only when it is positive;
            // otherwise the timer keeps its own value.
            if (callService.checkInterval > 0) {
                spendTimer.interval = callService.checkInterval;
            }
            // The running flag makes sure only one tick chain is posted, even if the service is
            // bound again.
            if (!spendTimer.running) {
                spendTimer.running = true;
                spendTimer.handler.post(spendTimer.tickTask);
            }

            // A service balance above -1 takes precedence over the one passed in the intent. It is
            // also pushed to the gift dialogs.
            int serviceCoin = callBinder.getService().myCoin;
            if (serviceCoin > -1) {
                myCoin = serviceCoin;
                dialogHelper.updateCoinBalance(serviceCoin);
            }
            CCMAVChatService boundService = callBinder.getService();
            AVChatActivity.this.service = boundService;
            // From here on, billing responses and state changes from the service arrive in
            // responseCallback.
            boundService.setResponseCallback(responseCallback);

            // anti-spam snapshot checks only run for video calls
            ChatImageUploader uploader = callBinder.getService().imageUploader;
            // The uploader's chatType is set only during first seeding, so snapshot checks depend
            // on the type recorded then.
            if (uploader.chatType == AVChatType.VIDEO) {
                uploader.stopped = false;
                if (illegal == 1) {
                    // The checking flag keeps a rebind from restarting the check schedule. With
                    // the defaults, the check task runs after 700 ms and the snapshot task after
                    // 4000 ms.
                    if (!uploader.checking) {
                        uploader.checking = true;
                        uploader.firstCheck = true;
                        uploader.checkedTimes = 0;
                        uploader.startCount = checkStartCount;
                        uploader.startInterval = checkStartInterval;
                        uploader.interval = checkInterval;
                        uploader.handler.postDelayed(uploader.checkTask, checkStartAt);
                        uploader.handler.postDelayed(uploader.snapshotTask, 4000L);
                    }
                } else {
                    uploader.handler.post(uploader.snapshotTask);
                }
            }
            // A relaunch from exitCall undoes the setCalling(true) that exitCall made on the
            // service.
            if (AVChatActivity.this.source == 3) {
                callBinder.getService().setCalling(false);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            callBinder = null;
        }

        /**
         * Receives the service's billing responses and free-state changes. A null response is
         * treated as a network failure.
         */
        public ChatCallback responseCallback = new ChatCallback() {
            @Override
            public void onResponse(HttpBaseResponse response) {
                if (response == null) {
                    ToastUtil.showToast(getString(R.string.fail_to_net));
                    return;
                }
                // Per the comment below, -5 means the balance is short: the call is hung up, a
                // recharge dialog activity opens for this peer, and an analytics event is sent.
                // -10007 hangs up and shows the server message.
                if (response.getResult() == -5) {
                    //余额不足
                    callController.hangUpSelf();
                    Intent rechargeIntent = CCMRechargeDialogActivity.createIntentFromUidString(AVChatActivity.this, "1v1", account);
                    startActivity(rechargeIntent);
                    Analytics.getInstance().trackEvent("1v1", "audio_or_video_chatting_coin_shortage");
                } else if (response.getResult() == -10007) {
                    callController.hangUpSelf();
                    ToastUtil.showToast(response.getMsg());
                }

                // The cast requires every non-null response to be a RechargeSuccessResponse. Even
                // after either hang-up branch, a balance in the payload is still applied when it
                // is above -1.
                RechargeSuccessResponse r = (RechargeSuccessResponse) response;
                if (r.getData() == null) {
                    return;
                }
                int mycoin = r.getData().get_mycoin();
                if (mycoin > -1) {
                    myCoin = mycoin;
                    dialogHelper.updateCoinBalance(mycoin);
                }

            }

            @Override
            public void onStateChange(boolean free) {
                if (callController != null) {
                    if (free) {
                        callController.hangUpSelf();
                    } else if (callController.surfacePanel != null) {
                        callController.surfacePanel.view.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Replaced on each bind and set to null on unbind.
     */
    public AVChatServiceConnection serviceConnection;

    //绑定通话服务
    public final void bindCallService() {
        // The serviceBound guard stops a double bind, since both onCallEstablished and the source
        // 3 route call this method.
        if (!serviceBound) {
            serviceBound = true;
            serviceConnection = new AVChatServiceConnection();
            Intent intent = new Intent(this, CCMAVChatService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Leaves the screen without ending the call. It stores the peer, the call type, the
     * established flag and the call data in static holders, so a later launch with source 3 can
     * rebuild the UI. It also marks the service as calling.
     */
    public void exitCall() {
        if (!TextUtils.isEmpty(account)) {
            AVChatHelper.chattingAccount = this.account;
        }

        AvChatManager.getInstance().pendingCallType = chatType;
        AvChatManager.getInstance().established = true;
        // Prefers the controller's call data, which may be newer than the copy read in onCreate.
        if (callController.chatData != null) {
            chatData = callController.chatData;
        }
        if (chatData != null) {
            AVChatHelper.chattingAccount = chatData.getAccount();
            AVChatHelper.avChatData = chatData;
        }
        if (serviceConnection != null && serviceConnection.callBinder != null) {
            serviceConnection.callBinder.getService().setCalling(true);
        }
        // Unbinding comes before finish so the current balance is handed to the service while the
        // binder is still held.
        unbindCallService();
        finish();
    }

    /**
     * Copies myCoin back into the service before unbinding, so the balance carries over to the
     * next bind.
     */
    public final void unbindCallService() {
        if (serviceBound) {
            if (serviceConnection != null && serviceConnection.callBinder != null) {
                serviceConnection.callBinder.getService().myCoin = myCoin;
            }
            unbindService(serviceConnection);
            serviceConnection = null;
            serviceBound = false;
        }
    }

    @Override
    public void initImmbar() {
        initBar(R.color.black, false);
    }

    /**
     * One switch registers or removes the same eight observers. The login status observer is
     * handled separately in onCreate and onDestroy, so it stays active after a call event drops
     * these.
     */
    public final void registerObservers(boolean register) {
        SnapshotManager.getInstance().observe(register, this);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatHelper.observeControlNotification(controlObserver, register);
        AVChatHelper.observeHangUpNotification(hangupObserver, register);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        AutoHangUpManager.Holder.INSTANCE.setAutoHangUpObserver(autoHangUpObserver, register);
        AVChatHelper.observeReceiveMessage(imMessageObserver, register);
    }

    /**
     * Reads the call settings from the intent, then picks one of three routes: rebuild a stashed
     * call (source 3), show an incoming call (inCalling), or place an outgoing call. Gift queues,
     * the controller and observers are set up before the route-specific steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SnapshotManager.getInstance().isWindow = false;

        // Keeps the display awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        source = getIntent().getIntExtra("source", -1);
        inCalling = getIntent().getBooleanExtra("KEY_IN_CALLING", false);
        //通话配置ID
        configUuid = getIntent().getStringExtra("key_config_uuid");

        //当前通话的单位价格
        price = getIntent().getIntExtra("key_price", -1);
        income = getIntent().getIntExtra("key_income", -1);
        // 金币是否足够
        coinEnough = getIntent().getBooleanExtra("key_coin_enough", true);
        // 进来的时候我的金币余额
        myCoin = getIntent().getIntExtra("key_my_coin", -1);
        fromType = getIntent().getIntExtra("key_from_type", 0);
        hangupMsg = getIntent().getStringExtra("key_hangup_msg");
        rtId = getIntent().getStringExtra("rt_id");
        illegal   = getIntent().getIntExtra("key_illegal", 0);
        // Default check schedule: first check after 700 ms, a start count of 1, a start interval
        // of 90000 ms, and 60000 ms between checks after that.
        checkStartAt   = getIntent().getIntExtra("key_check_start_at", 700);
        checkStartCount   = getIntent().getIntExtra("key_check_start_count", 1);
        checkStartInterval   = getIntent().getIntExtra("key_check_start_interval", 90000);
        checkInterval   = getIntent().getIntExtra("key_check_interval", 60000);
        //录制音视频
        recordVideo = getIntent().getBooleanExtra("key_record_video", false);
        recordAudio = getIntent().getBooleanExtra("key_record_audio", false);
        recordMode  = getIntent().getIntExtra("key_record_mode",  1);

        // onDestroy sets this flag, so a new instance finishes before building any UI while the
        // flag is set.
        if (CallFlags.enabled) {
            finish();
            return;
        }
        boolean initSuccess = true;
        // Source 0 takes the call data from KEY_CALL_CONFIG, and source 3 uses the type stored by
        // exitCall. Any other source must pass a video or audio KEY_CALL_TYPE; a missing extra
        // gives -1 and the screen finishes.
        switch (getIntent().getIntExtra("source", -1)) {
            case 0:
                chatData = (AVChatData) getIntent().getSerializableExtra("KEY_CALL_CONFIG");
                chatType = chatData.getChatType().getValue();
                break;
            case 3:
                chatType = AvChatManager.getInstance().pendingCallType;
                break;
            default:
                account = getIntent().getStringExtra("KEY_ACCOUNT");
                chatType = getIntent().getIntExtra("KEY_CALL_TYPE", -1);
                initSuccess = chatType == AVChatType.VIDEO.getValue()
                        || chatType == AVChatType.AUDIO.getValue();
                break;
        }

        if (!initSuccess) {
            finish();
            return;
        }

        // The layout is inflated only after the route has passed validation.
        setContentView(R.layout.avchat_activity);

        /* gift */
        giftLayout1 = findViewById(R.id.im_gift_layout1);
        giftLayout2 = findViewById(R.id.im_gift_layout2);
        giftLayout3 = findViewById(R.id.im_gift_layout3);

        giftAnimController = new GiftQueueManager();
        giftAnimController.bindFrames(giftLayout1, giftLayout2, giftLayout3);

        giftWinLayout = findViewById(R.id.im_gift_win_layout);
        giftWinLayout.setGiftBg(1);
        giftWinController = new GiftWinQueue();
        giftWinController.bindFrames(giftWinLayout, giftWinLayout);

        dialogHelper = new GiftManager();
        dialogHelper.activity = this;
        //控制器
        callController = new AvChatController(this, findViewById(R.id.parentLayout),
                giftAnimController,
                fromType, hangupMsg, rtId);
        // onDestroy clears host so the controller stops calling back into a destroyed activity.
        callController.host = this;
        callController.audioPanel.floatWindowCallback = this;
        callController.videoPanel.snapshotCallback = this;
        // Both panels share one GiftManager, so a balance update reaches the gift UI of either
        // layout.
        callController.videoPanel.giftHelper = callController.audioPanel.giftHelper = dialogHelper;
        //注册状态监听
        registerObservers(true);
        // The login status observer is kept apart from registerObservers, so it stays until
        // onDestroy.
        AVChatHelper.observeOnlineStatus(statusObserver, true);
        notifier = new PropHelper(this);
        // The restore route reads everything from the static holders written by exitCall and marks
        // the call as already connected.
        if (source == 3) {
            established = AvChatManager.getInstance().established;
            // The account is taken from the first available source: the stored chatting account,
            // then the stored call data's account, then an empty string.
            account = !TextUtils.isEmpty(AVChatHelper.chattingAccount)
                    ? AVChatHelper.chattingAccount
                    : AVChatHelper.avChatData == null ? "" : AVChatHelper.avChatData.getAccount();
            callType = getIntent().getIntExtra("KEY_CALL_TYPE", -1);
            if (callType == AVChatType.AUDIO.getValue()) {
                callController.setCallState(CallState.AUDIO);
            } else {
                // FLAG_SECURE blocks screenshots and mirroring of the video call window.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                callController.showLocalVideo();
                callController.showRemoteVideo(AVChatHelper.chattingAccount);
                callController.setCallState(CallState.VIDEO);
            }
            callController.connected.set(true);
            chatData = AVChatHelper.avChatData;
            callController.chatData = chatData;
            if (chatData  != null) {
                callController.chatType = chatData.getChatType();
            }

            // If the service is still running from before, its started flag makes
            // onServiceConnected keep the existing settings.
            bindCallService();

        } else {

            // Clearing the shared capturer makes an outgoing video call create a fresh camera
            // capturer below.
            AvChatController.capturer = null;
            callType = getIntent().getIntExtra("KEY_CALL_TYPE", -1);
            // The incoming route depends on chatData having been set by the source 0 case.
            // Permission requests are made without a callback.
            if (inCalling) {
                if (callType == AVChatType.VIDEO.getValue()) {
                    PermissionHelper.request(null, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    PermissionHelper.request(null, Manifest.permission.RECORD_AUDIO);
                }

                callType = chatData.getChatType().getValue();
                AvChatController controller = callController;
                controller.chatData = chatData;
                controller.chatType = chatData.getChatType();
                controller.account = chatData.getAccount();
                // fromType 3 never rings.
                if (controller.fromType != 3) {
                    boolean ring = true;
                    Calendar calendar = Calendar.getInstance();
                    // night-time do-not-disturb suppresses the ring
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 8 || calendar.get(Calendar.HOUR_OF_DAY) > 23) {
                        Context context = controller.context == null ? MainApplication.instance : controller.context;
                        SharedPreferences preferences = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
                        // The phone rings unless setting_imdnd_night is true in file_settings.
                        ring = !preferences.getBoolean("setting_imdnd_night", false);
                    }
                    if (ring) {
                        CallStateManager.getInstance().playRing(CallStateManager.RingType.RING);
                    }
                }
                if (chatData.getChatType() == AVChatType.AUDIO) {
                    controller.setCallState(CallState.INCOMING_AUDIO_CALLING);
                } else {
                    controller.setCallState(CallState.INCOMING_VIDEO_CALLING);
                }
            } else if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showToastRes(R.string.network_is_not_available);
                finish();
            } else {
                // Outgoing route: shows a progress dialog, plays the connecting tone unless
                // fromType is 3, sets up media, and calls the peer.
                AvChatController controller = callController;
                String peerAccount = account;
                AVChatType type = AVChatType.typeOfValue(chatType);
                DialogMaker.showProgressDialog(controller.context, null);
                // hangupObserver reads callStarted to decide whether a peer hang-up can close the
                // session at once.
                controller.callStarted = false;
                if (controller.fromType != 3) {
                    CallStateManager.getInstance().playRing(CallStateManager.RingType.CONNECTING);
                }
                // The progress dialog is dismissed by a task posted after 3000 ms.
                controller.handler.postDelayed(controller.dismissProgressTask, 3000L);
                controller.account = peerAccount;
                AVChatNotifyOption option = new AVChatNotifyOption();
                AVChatFrom from = new AVChatFrom();
                from.setType(controller.fromType);
                from.setRt_id(controller.rtId);
                // The callee receives fromType and rtId as JSON in the notify option's extend
                // message.
                option.extendMessage = new Gson().toJson(from);
                option.forceKeepCalling = false;
                option.pushSound = "im_push_ring.caf";
                AVChatHelper.enableRtc();
                // The capturer is static, so it is created only when missing. The reset above
                // makes this happen on each outgoing video call.
                if (type == AVChatType.VIDEO && AvChatController.capturer == null) {
                    AvChatController.capturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
                    AVChatHelper.setupVideoCapturer(AvChatController.capturer);
                }
                controller.callMode = type == AVChatType.VIDEO ? CallState.VIDEO : CallState.AUDIO;
                // A failure while building or applying record parameters is only logged, and the
                // call goes ahead.
                try {
                    AVChatHelper.setParameters(new AVChatConfigs(recordVideo, recordAudio, recordMode).getAvChatParameters());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Video is enabled and the preview started, with its three parameters set, before
                // call2 is placed.
                if (type == AVChatType.VIDEO) {
                    AVChatHelper.enableVideo();
                    AVChatHelper.startVideoPreview();
                    AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW, Boolean.TRUE);
                    AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, Boolean.TRUE);
                    AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, Boolean.FALSE);
                }
                AVChatManager.getInstance().call2(peerAccount, type, option,
                        new CallRequestCallback(controller, peerAccount, type));
                if (type == AVChatType.AUDIO) {
                    controller.setCallState(CallState.OUTGOING_AUDIO_CALLING);
                } else {
                    controller.setCallState(CallState.OUTGOING_VIDEO_CALLING);
                }
            }

            // On the incoming route, account is still null here and falls back to the caller's
            // account from chatData.
            account = account != null ? account : chatData.getAccount();
            // The notifier needs the account, display name and NotificationManager before
            // showMissedCallNotification can post anything.
            notifier.account = account;
            notifier.displayName = UserInfoHelper.getUserDisplayName(account);
            notifier.notificationManager =
                    (NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE);
            established = false;
        }
        // The avatar comes from the user info cache, using chatData's account when account is
        // empty. It stays null if the cache has no entry.
        if (TextUtils.isEmpty(account)) {
            if (chatData != null && UserInfoCache.InstanceHolder.INSTANCE.getUserInfo(chatData.getAccount()) != null) {
                avatar = UserInfoCache.InstanceHolder.INSTANCE.getUserInfo(chatData.getAccount()).getAvatar();
            }
        } else {
            if (UserInfoCache.InstanceHolder.INSTANCE.getUserInfo(account) != null) {
                avatar = UserInfoCache.InstanceHolder.INSTANCE.getUserInfo(account).getAvatar();
            }
        }
        callController.loadRecoverImage(avatar);
        dialogHelper.touid = account;
        // An anonymous GiftCallback that overrides nothing.
        dialogHelper.callback = new GiftCallback() {};
        interactionHelper = new PropDialogLauncher();
        callController.videoPanel.stickerPanel = interactionHelper;
    }


    /**
     * ********************* AVChat Callback ************************
     */

    @Override
    public void onUserJoined(String account) {
        // Shows the video of the remote user who joined.
        callController.showRemoteVideo(account);
    }

    @Override
    public void onUserLeave(String account, int event) {
        // Acts only when the event is -1 and the user who left is the session peer. It stops the
        // ring, drops the observers, posts the missed-call notification and hangs up while
        // ignoring the result. Exceptions are swallowed so closeSession still runs.
        if (event == -1 && account.equals(
                callController.getSessionAccount())) {
            try {
                CallStateManager.getInstance().stopRing();
                registerObservers(false);
                showMissedCallNotification();
                AVChatHelper.hangUp(callController.chatData.getChatId(), new AVChatCallback<Void>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            } catch (Exception ex) {
            }
            callController.closeSession(19, 0);
        }
    }

    /**
     * Switches to the live layout and records the call as established. startService keeps the
     * service running after a later unbind, which exitCall relies on, and bindCallService then
     * connects to it.
     */
    @Override
    public void onCallEstablished() {
        AvChatManager.getInstance().onEstablished();
        if (chatType == AVChatType.AUDIO.getValue()) {
            callController.setCallState(CallState.AUDIO);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            callController.showLocalVideo();
            callController.setCallState(CallState.VIDEO);
        }
        established = true;
        AvChatManager.getInstance().setCalling(true);
        startService(new Intent(this, CCMAVChatService.class));
        bindCallService();
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        // 200 means success and needs no action. 101 closes the session with 19, 401 and any
        // unlisted code close it with 10, and 417 closes it with 14.
        if (code != 200) {
            switch (code) {
                case 101:
                    callController.closeSession(19, 0);
                    break;
                case 401://权限错误
                    callController.closeSession(10, 0);
                    break;
                case 417://错误的cid
                    callController.closeSession(14, 0);
                    break;
                default:
                    callController.closeSession(10, 0);
                    break;
            }
        }
    }

    /**
     * The controller gets false from this host.
     */
    @Override
    public boolean showCard() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors the activity's start state into the controller; onStop clears it.
        callController.started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AvChatController controller = callController;
        // If the user did not switch the camera off but local video is muted, video is unmuted and
        // the preview restarted so the camera comes back.
        if (!controller.cameraOff && AVChatManager.getInstance().isLocalVideoMuted()) {
            controller.deviceRecovering = false;
            AVChatHelper.setLocalVideoMuted(false);
            AVChatHelper.stopVideoPreview();
            AVChatHelper.startVideoPreview();
        }
        controller.resumed = true;
        // While visible, the peer is marked as the current chat session. onPause resets it to no
        // session.
        AVChatHelper.setChattingAccount(account, SessionTypeEnum.P2P);
        cancelMissedCallNotification();
        if (paused) {
            paused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        callController.resumed = false;
        paused = true;
        AVChatHelper.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onStop() {
        super.onStop();
        callController.started = false;
        // Moving to the background switches the notifier to background mode, unless the activity
        // is finishing.
        if (notifier != null && !finishing) {
            notifier.setBackground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes any later onCreate finish immediately while this flag is set.
        CallFlags.enabled = true;
        cancelMissedCallNotification();
        registerObservers(false);
        AVChatHelper.observeOnlineStatus(statusObserver, false);

        // All pending posts on this handler are removed before it is dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Detaches the controller and cancels the hang-up, reception and notice timers. It also
        // removes the snapshot listener and the controller's own observers.
        if (callController != null) {
            callController.host = null;
            if (callController.giftPanel != null) {
                callController.giftPanel.release();
            }

            VideoChatController videoPanel = callController.videoPanel;
            if (videoPanel.hangupTimer != null) {
                videoPanel.hangupTimer.cancel();
                videoPanel.hangupTimer = null;
            }
            if (videoPanel.receptTimer != null) {
                videoPanel.receptTimer.cancel();
                videoPanel.receptTimer = null;
            }
            AvChatDeviceRegistry.INSTANCE.observe(videoPanel.snapshotListener, false);

            if (callController.audioPanel.noticeTimer != null) {
                callController.audioPanel.noticeTimer.cancel();
                callController.audioPanel.noticeTimer = null;
            }
            callController.registerObservers(false);
        }

        if (giftAnimController != null) {
            giftAnimController.clearFrames();
        }
        if (giftWinController != null) {
            giftWinController.clear();
        }

        // Detaching the callback stops the service from calling into the destroyed activity.
        if (service != null) {
            service.setResponseCallback(null);
        }

        if (dialogHelper != null) {
            dialogHelper.touid = null;
            dialogHelper.activity = null;
            dialogHelper.callback = null;
            // A dialog is dismissed and dropped only if it is showing; a hidden dialog keeps its
            // reference.
            if (dialogHelper.giftDialog != null && dialogHelper.giftDialog.isShowing()) {
                dialogHelper.giftDialog.dismiss();
                dialogHelper.giftDialog = null;
            }
            if (dialogHelper.propDialog != null && dialogHelper.propDialog.isShowing()) {
                dialogHelper.propDialog.dismiss();
                dialogHelper.propDialog = null;
            }
        }
    }

    /**
     * Leaving out super stops the back key from finishing the screen.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored during a call
    }

    public Observer<StatusCode> statusObserver = new LoginStatusObserver(this);

    /**
     * The ring stops on any callee ack. Busy goes to onPeerBusy, reject closes the session with 5,
     * and agree marks the call connected.
     */
    public Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            CallStateManager.getInstance().stopRing();
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                callController.onPeerBusy();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                callController.closeSession(5, 0);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                callController.connected.set(true);
            }
        }
    };

    public Observer<Long> timeoutObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long chatId) {
            // Observers are dropped even when the timed-out id belongs to another call. Only a
            // matching chat id closes the session with 22.
            registerObservers(false);
            AVChatData info = callController.chatData;
            if (info != null && info.getChatId() == chatId) {
                callController.closeSession(22, 0);
                if (inCalling) {
                    showMissedCallNotification();
                }
            }
            CallStateManager.getInstance().stopRing();
        }
    };

    /**
     * An auto hang-up is handled the same way as a busy peer.
     */
    public Observer<Integer> autoHangUpObserver = new Observer<Integer>() {

        @Override
        public void onEvent(Integer integer) {
            CallStateManager.getInstance().stopRing();
            callController.onPeerBusy();
        }
    };

    public Observer<AVChatControlEvent> controlObserver = new CallControlObserver(this);

    public Observer<AVChatCommonEvent> hangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent hangUpInfo) {
            CallStateManager.getInstance().stopRing();
            // Only hang-ups from the current peer count; a null account on either side is ignored.
            if (hangUpInfo.getAccount() != null && account != null && account.equals(hangUpInfo.getAccount())) {
                // A live call closes with 2, and a ringing call that has started closes with 20.
                // Otherwise peerHangUp is set and noResponseTask runs after 10000 ms, waiting for
                // the call result.
                if (established) {
                    callController.closeSession(2, 0);
                } else {
                    AvChatController controller = callController;
                    if (controller.callStarted) {
                        controller.closeSession(20, 0);
                    } else {
                        // wait for the call result before closing
                        controller.peerHangUp = true;
                        Handler controllerHandler = controller.handler;
                        if (controllerHandler != null) {
                            controllerHandler.postDelayed(controller.noResponseTask, 10000L);
                        }
                    }
                }
                // Any missed-call state is cancelled first. The notification is posted again only
                // for an incoming call that was never established.
                cancelMissedCallNotification();
                if (inCalling && !established) {
                    showMissedCallNotification();
                }
                registerObservers(false);
            }
        }
    };
    public Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {

        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            CallStateManager.getInstance().stopRing();
            // Client type 1 only stops the ring. Any other type closes the session with -1, and
            // types 16 and 4 also show a toast saying the call was answered or rejected on the Web
            // or Windows client.
            if (ackInfo.getClientType() != 1) {
                String client = null;
                switch (ackInfo.getClientType()) {
                    case 16:
                        client = "Web";
                        break;
                    case 4:
                        client = "Windows";
                        break;
                }

                if (client != null) {
                    ToastUtil.showToast("通话已在" + client + "端被"
                            + (ackInfo.getEvent()
                            == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！"));
                }
                callController.closeSession(-1, 0);
            }
        }
    };

    public Observer<List<IMMessage>> imMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> data) {
            // A null or empty batch is ignored.
            if (data == null || data.isEmpty()) {
                return;
            }
            handleIMMessage(data);
        }
    };

    private void handleIMMessage(List<IMMessage> data) {
        for (IMMessage message : data) {
            // Only messages in session "911" with attachment type 20 are handled. They are cast to
            // SystemTipsAttachment and acted on only when their tuid, as a string, equals the peer
            // account.
            if (message.getSessionId() != null && "911".equals(message.getSessionId())) {
                int type = ImUtils.getAttachmentType(message);
                switch (type) {
                    case 20:
                        SystemTipsAttachment attachment = (SystemTipsAttachment) message.getAttachment();
                        if (account != null && (attachment.tuid + "").equals(account)) {
                            int tipsType = attachment.tipsType;
                            switch (tipsType) {
                                // Tip 203 hangs up when the attachment's rtId matches this call's.
                                // For example, rtId "42" with an attachment rtId of 42 hangs up. A
                                // non-numeric or null rtId makes parseInt throw
                                // NumberFormatException, which also hangs up.
                                case 203:
                                    if (callController != null) {
                                        try {
                                            int iRtId = Integer.parseInt(rtId);
                                            if (attachment.rtId == iRtId) {
                                                callController.hangUpSelf();
                                                ToastUtil.showToast(attachment.msg);
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            callController.hangUpSelf();
                                            ToastUtil.showToast(attachment.msg);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    break;
                                // Tip 205 shows the reused recharge dialog with the server text
                                // and recharge and cancel buttons, unless the activity is
                                // finishing.
                                case 205:
                                    if (!AVChatActivity.this.isFinishing()) {
                                        if (rechargeDialog == null) {
                                            rechargeDialog = new MessageDialog(AVChatActivity.this);
                                            rechargeDialog.setCanceledOnTouchOutside(true);
                                        }
                                        rechargeDialog.setContentText(attachment.msg);
                                        rechargeDialog.positiveButton.setText("充值");
                                        rechargeDialog.showPositiveButton(new RechargeClickListener(AVChatActivity.this));
                                        rechargeDialog.negativeButton.setText("取消");
                                        rechargeDialog.showNegativeButton(new DismissClickListener(AVChatActivity.this));
                                        rechargeDialog.show();
                                    }
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * ********************* defer to notification ************************
     */

    public final void showMissedCallNotification() {
        // The notification is built once and cached on the helper, then posted with id 112 each
        // time. Tapping it opens the home activity with a nested P2P chat intent for the peer.
        // notificationManager is assigned only in onCreate's non-restore route, and nothing is
        // shown while it is null.
        if (notifier != null) {
            PropHelper helper = notifier;
            if (helper.notificationManager != null) {
                if (helper.notification == null) {
                    Intent intent = new Intent(helper.context, CCMHomeActivity.class);
                    Intent p2pIntent = new Intent(helper.context, P2PMessageActivity.class);
                    p2pIntent.putExtra("account", helper.account);
                    p2pIntent.putExtra("from", "from_notification");
                    intent.putExtra("data", p2pIntent);
                    intent.putExtra("EXTRA_JUMP_P2P", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 111 with FLAG_UPDATE_CURRENT replaces the extras of an existing
                    // matching PendingIntent. FLAG_IMMUTABLE keeps the receiver from changing the
                    // intent.
                    PendingIntent pendingIntent = PendingIntent.getActivity(helper.context, 111, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String title = helper.context.getString(R.string.avchat_no_pickup_call);
                    String content = helper.displayName + ": 【网络通话】";
                    helper.notification = helper.buildNotification(pendingIntent, title, content, content,
                            R.drawable.avchat_no_pickup, true, true);
                }
                helper.notificationManager.notify(112, helper.notification);
            }
        }
    }

    /**
     * Passes false to the notifier's setBackground, the same call that onStop makes with true.
     */
    public final void cancelMissedCallNotification() {
        if (notifier != null) {
            notifier.setBackground(false);
        }
    }

    /**
     * Tags this screen as the call scene.
     */
    @Override
    public Scene getScene() {
        return Scene.call;
    }
}
