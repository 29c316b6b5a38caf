/*
 * Runs the one-to-one video match call screen. The static start method shows a loading dialog, and
 * prepareSession zips a match source with the guide data into sCurrentSession before it continues
 * with the start step. onCreate finishes at once while sReleased is true. Otherwise it builds the
 * layout, the gift animation queues and the VideoCallSession and BelmeZoPreview controllers. It
 * then subscribes to bus events and registers the RTC and IM observers, which read the shared
 * callAlive, inCall, realtimeId and session state. onDestroy sets destroyed, cancels the match
 * task, and then releaseResources hangs up and unregisters the same observer objects.
 */
package com.melvania.velrerex.biz.dating;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.commonLib.ContextApplication;
import com.commonLib.util.toast.ToastUtils;
import com.facebook.react.bridge.Promise;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.GiftModel;
import com.melvania.velrerex.biz.anim.gift.win.GiftWinFrameLayout;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.netease.nim.uikit.avchatkit.AVChatKit;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import app.avchat.AVChatHelper;
import app.avchat.AvChatDeviceRegistry;
import app.ui.dialog.MessageDialog;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.util.text2.AccountChecker;
import gift.queue.GiftQueueManager;
import app.gift.queue.GiftWinQueue;
import app.chat.model.ChatHelper;
import app.dating.video.BaseBelmeZoFragment;
import app.dating.video.TopicConfig;
import app.dating.video.ContentTipHelper;
import app.dating.video.CoinResponseHandler;
import app.dating.video.ContinueConsumer;
import app.dating.video.DatingDataConsumer;
import app.dating.video.DialogDismissListener;
import app.dating.video.DialogStartSubscriber;
import app.dating.video.DismissDialogClickListener;
import app.dating.video.DismissRunnable;
import app.dating.video.ExitConsumer;
import app.dating.video.FinishOnFailureCallback;
import app.dating.video.GuideDataSubscriber;
import app.dating.video.IncomingCallCallback;
import app.dating.video.MatchTaskInitSource;
import app.dating.video.MessageDispatchRunnable;
import app.dating.video.PairingConsumer;
import app.dating.video.RealStartConsumer;
import app.dating.video.RealTimeStartCallback;
import app.dating.video.RechargeClickListener;
import app.dating.video.ResultCombiner;
import app.dating.video.RetryActionListener;
import app.dating.video.SendMessageTask;
import app.dating.video.StartCallback;
import app.dating.video.VideoCallController;
import app.dating.video.VideoCallSession;
import app.dating.video.BelmeZoCallStarter;
import app.dating.video.BelmeZoContentConsumer;
import app.dating.video.BelmeZoPreview;
import app.dating.video.BelmeZoView;
import app.dating.video.VideoMatchAgreeSubscriber;
import app.dating.video.callback.CallStarter;
import app.dating.text.ChatDisplayInfo;
import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;
import app.gift.dialog.GiftDialog;
import app.avchat.ui.AvChatManager;
import ext.core.app.biz.chat.avchat.observer.AutoHangUpManager;
import avchat.state.DeviceEventListener;
import avchat.state.SnapshotManager;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.SystemTipsAttachment;
import app.topic.select.TopicSelectDialog;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.JsonResponseHandler2;
import app.bridge.LegacyJsonResponseHandler;
import app.coroutine.context.CommonParams;
import app.core.async.Analytics;
import app.core.async.EventBus;

import lib.im.util.ImUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频匹配通话界面
 */
public class BelmeZoActivity extends BaseActivity implements GiftDialog.GiftSelectListener, VideoCallController {

    /**
     * Receives delayed IM re-dispatches and SendMessageTask posts. releaseResources clears its
     * queue and sets it to null, which is why sendMsg checks it for null.
     */
    public Handler handler = new Handler();
    public volatile boolean destroyed = false;
    /**
     * The remote user id. It is compared with SystemTipsAttachment.tuid and with message session
     * ids, and sent as touid in sendGift. While it is null, tips messages are ignored and no
     * session id equals it, so gift messages are skipped too.
     */
    public String peerUid;
    /**
     * Resolved with null by exit() just before the activity finishes, when one has been set.
     */
    public Promise exitPromise;
    /**
     * The fragment last committed by showFragment. IM tips 205 and 30 call into it only when it is
     * a BaseBelmeZoFragment.
     */
    public BelmeZoView panelFragment;
    public BelmeZoPreview uiController;
    /** Shows the content tips pushed during the call (event 612). */
    public ContentTipHelper contentTipHelper;
    /**
     * Built in onCreate from callConfig. It holds callData, the connected flag, the hungUp guard
     * and the flags that record which mutes onPause applied.
     */
    public VideoCallSession callController;

    /**
     * Created lazily by the first tips-205 message and reused after that. Its text and both
     * buttons are set again on each showing.
     */
    public MessageDialog rechargeDialog;
    /**
     * Replaced on every -21 gift response; any copy still showing is dismissed first.
     */
    public MessageDialog upgradeDialog;

    public View surfaceLayout;
    public ConstraintLayout girlPreLayout;
    public FrameLayout fragmentContainer;
    /**
     * Read from the KEY_CALL_CONFIG intent extra. hangUpObserver overwrites it with
     * callController.callData before comparing chat ids.
     */
    public AVChatData callConfig;
    public View rootView;

    /**
     * Overwritten in onCreate by the KEY_CHATID extra, so it becomes null when that extra is
     * absent. acceptCall copies it into the session's callId.
     */
    public String chatId = "";
    /**
     * Cleared by every hang-up path. A queued applyMatchData runnable checks it and skips its
     * request once it is false.
     */
    public boolean callAlive = true;
    /**
     * Set just before the recharge screen opens on a -5 gift result, so onPause leaves the call
     * unmuted. onResume clears it, so the next ordinary pause mutes again.
     */
    public volatile boolean rechargeOpened = false;
    /**
     * The rt id stored by acceptCall. Tips 203 parse it with Integer.valueOf; a non-numeric value
     * throws inside that handler's try block and is only printed.
     */
    public String realtimeId = null;
    /**
     * The gift panel whose coin text and bag counts sendGift refreshes. releaseResources dismisses
     * and drops it only when it is showing.
     */
    public GiftDialog coinDialog;
    /**
     * True only when onPause applied its mutes, so onResume undoes nothing after a pause caused by
     * the recharge screen.
     */
    public boolean pausedByApp = false;
    /**
     * Written by prepareSession before the next start step subscribes. subscribeEvents skips every
     * subscription while it is null; getRecordState and tips 205 also read it.
     */
    public static volatile ChatDisplayInfo sCurrentSession;

    public GiftFrameLayout giftLayout1;
    public GiftFrameLayout giftLayout2;
    public GiftFrameLayout giftLayout3;
    /**
     * Plays gift animations across the three gift frames bound in onCreate.
     */
    public GiftQueueManager giftAnimator;
    public BigGiftPanel bigGiftPanel;

    public GiftWinFrameLayout giftWinLayout;
    public GiftWinQueue giftWinAnimator;

    // 通话类型：语音、视频
    public int callMode = 0;
    /**
     * Gates the peer-hang-up toast and handleCallState in hangUpObserver, and all control events.
     * handleCallState sets it back to false.
     */
    public boolean inCall = false;
    /**
     * Guards cancelMatchTask against duplicate cancel requests. The response callback decides
     * whether it resets.
     */
    public boolean matchCancelling = false;
    /**
     * Starts true and is left true by releaseResources(true), so onCreate finishes at once unless
     * it has been set to false before the activity starts.
     */
    public static boolean sReleased = true;
    /** Topic tips of the call screen, read each time dating data arrives. */
    public static TopicConfig config = new TopicConfig();

    /**
     * 显示加载框，准备好匹配会话后再执行后续的启动流程
     */
    public static void start(Context context, String guideData, String extraData) {
        // Any exception while showing the dialog or wiring the session is printed and swallowed,
        // so start then does nothing further.
        try {
            LoadingDialog loadingDialog = ProgressDialogUtil.showLoading(context, "Loading...", false);
            loadingDialog.show();
            // Dismisses the loading dialog after 5000 ms whether or not session preparation has
            // finished.
            Handlers.sharedHandler(context).postDelayed(new DismissRunnable(loadingDialog), 5000L);
            DialogStartSubscriber startSubscriber = new DialogStartSubscriber(loadingDialog, context, extraData);
            // Mode 1 selects MatchTaskInitSource as the first source; any other mode uses
            // VideoMatchAgreeSubscriber.
            prepareSession(guideData, 1, Observable.create(startSubscriber));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合并两路数据得到当前会话信息，保存后继续执行 next
     */
    public static void prepareSession(String guideData, int mode, Observable next) {
        Observable source;
        if (mode == 1) {
            source = Observable.create(MatchTaskInitSource.INSTANCE);
        } else {
            source = Observable.create(VideoMatchAgreeSubscriber.INSTANCE);
        }
        GuideDataSubscriber guideSource = new GuideDataSubscriber(guideData);
        // zip pairs the n-th item of each source and emits only when both have produced it.
        // ResultCombiner merges each pair into the ChatDisplayInfo that flatMap stores.
        // subscribe() has no error consumer, so an error from either source goes to the
        // RxJavaPlugins global error handler.
        Observable.zip(source, Observable.create(guideSource), ResultCombiner.INSTANCE).flatMap(new Function() {
            @Override
            public Object apply(Object result) throws Exception {
                // Stored before next is returned, so the start step and a later onCreate already
                // see the new session.
                BelmeZoActivity.sCurrentSession = (ChatDisplayInfo) result;
                // flatMap subscribes to this returned Observable, so the start step runs only
                // after the session has been saved.
                return next;
            }
        }, false, Integer.MAX_VALUE).subscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards against a launch after the last instance released its resources; onDestroy still
        // runs and must cope with the unset fields.
        if (sReleased) {
            finish();
            return;
        }

        // Paired with setActive(false) at the start of releaseResources.
        AvChatManager.getInstance().setActive(true);
        ImmersionBar.with(this).init();

        CallStarter callStarter = CallStarter.SingletonHolder.INSTANCE;
        // Removes the CallStarter timeout task from the shared handler so that it no longer fires
        // once this screen has been created.
        Handlers.sharedHandler(ContextApplication.appContext).removeCallbacks(callStarter.timeoutTask);
        Window mWindow = getWindow();
        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the whole call.
        mWindow.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_video_dating, null);
        setContentView(rootView);
        surfaceLayout = rootView.findViewById(R.id.avchat_surface_layout);
        girlPreLayout = rootView.findViewById(R.id.girlPreCl);

        surfaceLayout.setVisibility(View.VISIBLE);

        giftLayout1 = findViewById(R.id.im_gift_layout1);
        giftLayout2 = findViewById(R.id.im_gift_layout2);
        giftLayout3 = findViewById(R.id.im_gift_layout3);

        bigGiftPanel = rootView.findViewById(R.id.big_gift_panel);

        giftAnimator = new GiftQueueManager();
        giftAnimator.bindFrames(giftLayout1, giftLayout2, giftLayout3);

        giftWinLayout = findViewById(R.id.im_gift_win_layout);
        giftWinLayout.setGiftBg(1);
        giftWinAnimator = new GiftWinQueue();
        giftWinAnimator.bindFrames(giftWinLayout, giftWinLayout);

        // The fragment container copies the parent's layout params. It gets a generated id because
        // showFragment replaces fragments by container id, and that id must be unique within the
        // layout.
        FrameLayout parent = findViewById(R.id.parentLayout);
        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setLayoutParams(parent.getLayoutParams());
        fragmentContainer.setId(View.generateViewId());
        parent.addView(fragmentContainer);
        contentTipHelper = new ContentTipHelper(this, rootView.findViewById(R.id.chatting_video_content_tips));

        chatId = getIntent().getStringExtra("KEY_CHATID");
        callConfig = (AVChatData) getIntent().getSerializableExtra("KEY_CALL_CONFIG");

        // The session must exist first, because BelmeZoPreview is built around it.
        callController = new VideoCallSession(this, callConfig);
        uiController = new BelmeZoPreview(this, rootView, callController);
        // Subscriptions depend on sCurrentSession; observer registration uses the field instances
        // that registerObservers(false) later removes.
        subscribeEvents();
        registerObservers(true);
        // Posts a sticky event 2004 carrying the current time in milliseconds as a string.
        EventBus.postSticky(2004, "" + System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        // Set first so the match-cancel callback started by cancelMatchTask sees it and does not
        // call finish() on a destroyed activity.
        destroyed = true;
        dismissProgerssDialog();
        // Runs even after an early finish from onCreate. Its response callback sees destroyed and
        // skips finish().
        cancelMatchTask();
        // Passing true keeps sReleased true, so a new instance finishes immediately until that
        // flag is reset.
        releaseResources(true);
        EventEmitterModule.emitEvent("NewerLimitWelfareRefresh");
        super.onDestroy();
    }

    /**
     * 资源释放
     */
    public final void releaseResources(boolean released) {

        AvChatManager.getInstance().setActive(false);
        EventEmitterModule.emitEvent("onDatingStateChanged");

        // Pairs with the addDisposable calls in subscribeEvents.
        clearDisposable();
        if (bigGiftPanel != null) {
            bigGiftPanel.clear();
        }

        // Only a showing dialog is dismissed and dropped; a hidden one keeps its reference.
        if (coinDialog != null && coinDialog.isShowing()) {
            coinDialog.dismiss();
            coinDialog = null;
        }

        // The handler is set to null after its queue is cleared, so later handler users must check
        // for null, as sendMsg does.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (giftAnimator != null) {
            giftAnimator.clearFrames();
        }

        if (giftWinAnimator != null) {
            giftWinAnimator.clear();
        }
        // Any exception from hanging up is swallowed so that observer unregistration and the
        // sReleased update still run. For example, after an early finish in onCreate the
        // controllers are null and the call throws.
        try {
            doHangUp(2, false, true);
        } catch (Exception ignored) {

        }

        // Stops the preview's pending topic task on the shared handler of the preview's activity.
        if (uiController != null) {
            Handlers.sharedHandler(uiController.activity).removeCallbacks(uiController.topicTask);
        }

        registerObservers(false);
        // onDestroy passes true, which leaves later launches finishing in onCreate.
        sReleased = released;
    }

    /**
     * 离开通话
     *
     * @param release 是否同时停止本地视频预览
     */
    public final void doHangUp(int exitCode, boolean evHangUp, boolean release) {
        // Cleared before anything else so that an applyMatchData runnable still in the queue skips
        // its request.
        callAlive = false;
        // The previewStopped flag makes preview shutdown happen at most once. When release is
        // false, the local preview keeps running.
        if (release && !uiController.previewStopped) {
            uiController.previewStopped = true;
            AVChatHelper.stopVideoPreview();
            AVChatHelper.disableVideo();
        }
        // Delegates the actual hang-up to the session, passing true as its second argument, where
        // handleCallState's busy path passes false.
        callController.hangUp(exitCode, true, evHangUp, release);
    }

    public void subscribeEvents() {

        // Without a prepared session this screen receives none of the bus events below.
        if (sCurrentSession == null) {
            return;
        }

        // The sticky subscription also delivers a value posted before this screen subscribed. The
        // other six are plain subscriptions and only see later posts. Every consumer runs on the
        // main thread.
        addDisposable(EventBus.observeSticky(2003, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatingDataConsumer(this)));
        addDisposable(EventBus.observe(603, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExitConsumer(this)));
        addDisposable(EventBus.observe(604, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PairingConsumer(this)));
        addDisposable(EventBus.observe(610, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BelmeZoCallStarter(this)));
        addDisposable(EventBus.observe(611, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContinueConsumer(this)));
        addDisposable(EventBus.observe(612, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BelmeZoContentConsumer(this)));
        addDisposable(EventBus.observe(608, BelmeZoData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RealStartConsumer(this)));
    }

    /**
     * Registered and unregistered through AvChatDeviceRegistry in registerObservers.
     */
    public DeviceEventListener rtcCallback = new StateObserver();

    /**
     * The call's device events; DeviceEventListener turns the frame filters on for this class only.
     */
    public class StateObserver extends DeviceEventListener {

        @Override
        public void onUserJoined(String account) {
            // In mode 2 the remote view is bound to the joining account; in every other mode it is
            // bound to AccountChecker.expected.
            uiController.showLargeVideo(callMode == 2 ? account : AccountChecker.expected);
            String pairingLog = "onUserJoined onPairingSuccess:" + account;
        }

        @Override
        public void onUserLeave(String account, int event) {
            // wasInCall decides both whether the hang-up is reported and whether the local preview
            // is released. A leave before the call started keeps the preview.
            callAlive = false;
            boolean wasInCall = inCall;
            doHangUp(2, wasInCall, wasInCall);
        }

        @Override
        public void onCallEstablished() {
            // Local audio is muted as soon as the call is established, before the call views are
            // initialised.
            AVChatHelper.setLocalAudioMuted(true);
            uiController.initViews();
        }
    }

    /**
     * 注册/注销网络通话被叫、通话控制、成员变化、自己的语音视频状态变化等广播
     */
    public final void registerObservers(boolean register) {
        // Each register call adds its observer when register is true and removes the same instance
        // when it is false. That only works because these observers are fields rather than new
        // objects created per call.
        SnapshotManager.getInstance().registerObserver(register, null);
        AvChatDeviceRegistry.INSTANCE.registerDeviceListener(rtcCallback, register);
        AVChatHelper.observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatHelper.observeControlNotification(controlObserver, register);
        AutoHangUpManager.Holder.INSTANCE.observeAutoHangUp(autoHangUpObserver, register);
        AVChatHelper.observeOnlineStatus(userStatusObserver, register);
        AVChatHelper.observeReceiveMessage(messageObserver, register);

    }

    /**
     * 对方挂断的通知
     */
    public Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent info) {
            // The toast only appears during a call, but callAlive is cleared for every hang-up
            // notification.
            if (inCall) {
                ToastUtil.showToast("对方已挂断");
            }
            callAlive = false;
            callConfig = callController.callData;
            // The call ends through handleCallState with code 2 only when the notification's chat
            // id matches the session's chat id and a call is running.
            if ((callConfig != null) && (callConfig.getChatId() == info.getChatId()) && inCall) {
                handleCallState(BelmeZoActivity.this, 2);
            }
        }
    };

    // 对方响应事件
    public Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            String id = "callAckObserver:" + ackInfo;

            // Acknowledgements that arrive before callData exists, or that belong to another chat,
            // are ignored.
            AVChatData callData = callController.callData;
            if ((callData == null) || (callData.getChatId() != ackInfo.getChatId())) {
                return;
            }
            // Busy maps to code 6 and reject to code 5. Agree only sets connected, which tips 203
            // later use to choose between exit codes 2 and 20.
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                handleCallState(BelmeZoActivity.this, 6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                handleCallState(BelmeZoActivity.this, 5);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                callController.connected.set(true);
            }
        }
    };

    /**
     * 处理通话结束的情况（对方挂断、拒绝或忙）
     */
    public static void handleCallState(BelmeZoActivity activity, int exitCode) {
        // Unregisters control events first, so none are handled while the call is being torn down.
        AVChatHelper.observeControlNotification(activity.controlObserver, false);
        // Code 6 (busy and auto hang-up) hands everything to the session's hangUp. Codes 2 and 5
        // stop the preview, show the connecting state and disable RTC.
        if (exitCode == 6) {
            activity.callController.hangUp(2, false, true, true);
        } else {
            if (!activity.uiController.previewStopped) {
                activity.uiController.previewStopped = true;
                AVChatHelper.stopVideoPreview();
                AVChatHelper.disableVideo();
            }
            activity.panelFragment.onConnecting();
            VideoCallSession session = activity.callController;
            // The hungUp guard makes RTC shutdown and notifyMatchReady(true) happen once per
            // session, even when several end events arrive.
            if (!session.hungUp) {
                AVChatHelper.disableRtc();
                session.hungUp = true;
                session.notifyMatchReady(true);
            }
        }
        // Cleared in both branches, so later hang-up, control and message handling treat the
        // screen as out of call.
        activity.inCall = false;
    }

    /**
     * 网络通话控制消息观察者
     */
    public Observer<AVChatControlEvent> controlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            String id = "callControlObserver:" + netCallControlNotification;
            // Control commands are acted on only for the current chat and while a call is running.
            if ((AVChatManager.getInstance().getCurrentChatId() != netCallControlNotification.getChatId())
                    || !inCall) {
                return;
            }

            switch (netCallControlNotification.getControlCommand()) {
                case 4:
                    uiController.refreshPreview();
                    break;
                // Command 3 clears previewEnabled and shows the remote renderer. It then hides the
                // notification view when the local view is large, or the small cover image
                // otherwise.
                case 3:
                    BelmeZoPreview preview = uiController;
                    preview.previewEnabled = false;
                    preview.remoteSurfaceRenderer.setVisibility(View.VISIBLE);
                    if (preview.localIsLarge) {
                        preview.notificationView.setVisibility(View.GONE);
                    } else {
                        preview.smallSizeCoverImg.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Observer<List<IMMessage>> messageObserver = new IncomingMessageListener();

    /**
     * The call's incoming IM messages; messages that arrive too early are handed back to it later
     * through MessageDispatchRunnable.
     */
    public class IncomingMessageListener implements Observer<List<IMMessage>> {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // A null or empty batch is ignored. Messages from sessions other than 911 and peerUid
            // are skipped and the loop moves on.
            if (messages == null || messages.isEmpty()) {
                return;
            }

            // 只处理第一条系统提示消息，或第一条来自当前对方的消息
            for (IMMessage message : messages) {
                // "911" 为系统提示账号
                if (message.getSessionId() != null
                        && message.getSessionId().equals("911")) {
                    // A type-20 tip is acted on only when its tuid, turned into a string, equals
                    // peerUid.
                    if (ImUtils.getAttachmentType(message) == 20) {
                        SystemTipsAttachment attachment = (SystemTipsAttachment) message.getAttachment();
                        if (peerUid != null && (attachment.tuid + "").equals(peerUid)) {
                            if (attachment.tipsType == 203) {
                                try {
                                    String json = "attachment =  " + attachment;
                                    String roomId = realtimeId;
                                    ToastUtils.show(attachment.msg);
                                    // The call ends only when the tip's rtId equals realtimeId,
                                    // for example "123" and 123. A connected call hangs up with
                                    // code 2 and reports it; an unconnected one uses code 20
                                    // without reporting.
                                    if (realtimeId != null && Integer.valueOf(realtimeId) == attachment.rtId) {
                                        if (callController.connected.get()) {
                                            doHangUp(2, true, true);
                                        } else {
                                            doHangUp(20, false, true);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    e.getMessage();
                                }
                            } else if (attachment.tipsType == 205) {
                                // For an expanded session with a BaseBelmeZoFragment panel, the
                                // fragment handles tip 205 and the recharge dialog is not shown.
                                if (panelFragment != null && panelFragment instanceof BaseBelmeZoFragment) {
                                    if (sCurrentSession != null && sCurrentSession.isExpanded()) {
                                        ((BaseBelmeZoFragment) panelFragment).onSessionStart();
                                        return;
                                    }
                                }

                                if (rechargeDialog == null) {
                                    rechargeDialog = new MessageDialog(BelmeZoActivity.this);
                                    rechargeDialog.setCanceledOnTouchOutside(true);
                                }

                                rechargeDialog.setContentText(attachment.msg);
                                // Each button gets its own DialogHolder that points at this
                                // screen.
                                RechargeClickListener rechargeListener = new RechargeClickListener(new DialogHolder(BelmeZoActivity.this));
                                rechargeDialog.positiveButton.setText("充值");
                                rechargeDialog.showPositiveButton(rechargeListener);
                                DismissDialogClickListener cancelListener = new DismissDialogClickListener(new DialogHolder(BelmeZoActivity.this));
                                rechargeDialog.negativeButton.setText("取消");
                                rechargeDialog.showNegativeButton(cancelListener);
                                rechargeDialog.show();
                            }
                        }
                    } else if (ImUtils.getAttachmentType(message) == 30) {
                        if (panelFragment != null && panelFragment instanceof BaseBelmeZoFragment) {
                            ((BaseBelmeZoFragment) panelFragment).onSessionStop();
                        }
                    }
                    // Any 911 message ends handling of the whole batch, whatever its attachment
                    // type.
                    return;
                }
                if (message.getSessionId() != null
                        && message.getSessionId().equals(peerUid)) {
                    // Attachment types 14 and 28 are both handled as gifts and cast to
                    // GiftAttachment.
                    if (ImUtils.getAttachmentType(message) == 14
                            || ImUtils.getAttachmentType(message) == 28) {
                        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
                        String json = "incomingMessageObserver custom_gift attachment =" + attachment;
                        UserInfo user = ChatHelper.userInfoProvider.getUserInfo(message.getFromAccount());
                        boolean hasNotReadyInfo = (user == null) || TextUtils.isEmpty(user.getAvatar());
                        // When the sender's info or avatar is not loaded yet, or the gift id is
                        // missing, the message goes to MessageDispatchRunnable 1000 ms later. The
                        // rest of the batch is dropped.
                        if (hasNotReadyInfo || attachment.giftId == null) {
                            handler.postDelayed(new MessageDispatchRunnable(this, message), 1000);
                            return;
                        }

                        // For example, 3 gifts named X give the text 送了3个X.
                        String content = "送了" + attachment.getGiftNum() + "个" + attachment.giftName;
                        GiftModel model = new GiftModel(
                                attachment.giftId,
                                content,
                                attachment.getGiftNum(),
                                0,
                                ServerUrls.getGiftUrlByName(attachment.giftId),
                                user.getAccount(),
                                user.getName(),
                                user.getAvatar(),
                                System.currentTimeMillis()
                        );
                        // 礼物动画
                        giftAnimator.enqueueGift(model);
                        // 大礼物动画
                        if (attachment.winCoin > 0) {
                            // 自己赠送大礼物
                            if (message.getFromAccount().equals(SessionState.getInstance().uid + "")) {
                                if (bigGiftPanel != null) {
                                    bigGiftPanel.showWinResult(attachment.giftName, attachment.getGiftNum()
                                            , attachment.winCoin);
                                }
                            } else {
                                enqueueWinGift(message.getFromAccount(), user.getName(), attachment.getGiftNum(), attachment.giftName, attachment.winCoin, user.getAvatar(), attachment.giftId + "");
                            }
                        }

                        if (bigGiftPanel != null) {
                            // 大礼物展示
                            bigGiftPanel.showBigGift(Integer.valueOf(attachment.giftId),
                                    attachment.superGift,
                                    attachment.getGiftNum(),
                                    user.getAvatar(), attachment.svgaUrl);
                        }
                    }
                    // A message from the peer also ends handling of the batch, whether or not it
                    // carried a gift.
                    return;
                }

            }
        }
    }

    // 送礼中奖飘屏消息
    private void enqueueWinGift(String touid, String userName, int num, String giftName, int winCoin, String avatar, String giftId) {
        // Builds three coloured text segments: the sender name in yellow, the count and gift name
        // in white, and the formatted win amount in green. For 2 of gift X, the middle segment
        // reads 送的2个"X".
        ArrayList<RichMessage> list = new ArrayList<>();
        RichMessage richMessage = new RichMessage();
        richMessage.setType("text");
        richMessage.setContent(userName);
        richMessage.setColor("#f2ff1f");
        list.add(richMessage);

        richMessage = new RichMessage();
        richMessage.setType("text");
        richMessage.setContent(" 送的" + num + "个\"" + giftName + "\"");
        richMessage.setColor("#ffffff");
        list.add(richMessage);

        richMessage = new RichMessage();
        richMessage.setType("text");
        richMessage.setContent("喜中" + CommonParams.formatCoin(winCoin) + "元宝！");
        richMessage.setColor("#19ffc1");
        list.add(richMessage);
        // The gift id is passed as the message type and the sender id as the session id.
        sendMsg(list, "" + giftId, avatar, touid);
    }

    private void sendMsg(List<RichMessage> list, String type, String image, String img_sessionid) {
        // The handler is read once into a local, so the null check and the post use the same
        // reference even if releaseResources clears the field in between.
        Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.post(new SendMessageTask(this, 1, type, image, img_sessionid, list));
        }
    }

    public Observer<Integer> autoHangUpObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            String id = "autoHangUpForLocalPhoneObserver:" + integer;

            // Auto hang-up always takes the code-6 path, whether or not a call is running.
            handleCallState(BelmeZoActivity.this, 6);
        }
    };

    public Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            String id = "userStatusObserver:" + code;

            // Logs out and closes the screen only for status codes on which the IM SDK will not
            // log in again automatically.
            if (code.wontAutoLogin()) {
                AVChatKit.getAvChatOptions().logout(BelmeZoActivity.this);
                finish();
            }
        }
    };

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public ChatDisplayInfo getRecordState() {
        return sCurrentSession;
    }

    /**
     * Set in onStop and cleared in onRestart. While it is true, showFragment defers its
     * transaction.
     */
    public boolean stopped = false;
    /**
     * Holds at most one deferred action. A later deferred showFragment replaces an earlier one, so
     * only the last fragment is shown on resume.
     */
    public Runnable pendingAction;

    @Override
    public void onRestart() {
        super.onRestart();
        stopped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so that the next pause, which is not caused by the recharge screen, mutes
        // again.
        rechargeOpened = false;
        // Only mutes made by onPause are undone.
        if (pausedByApp) {
            VideoCallSession session = callController;
            if (session.videoMutedOnPause) {
                AVChatHelper.setLocalVideoMuted(false);
                session.videoMutedOnPause = false;
            }
            if (session.audioMutedOnPause) {
                AVChatHelper.setLocalAudioMuted(false);
                session.audioMutedOnPause = false;
            }
            pausedByApp = false;
        }

        // Runs after onRestart has cleared stopped, so a deferred showFragment now commits.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pause caused by opening the recharge screen leaves audio and video running.
        if (!rechargeOpened) {
            VideoCallSession session = callController;
            // Only tracks that were unmuted get muted, and each one is recorded, so resume never
            // unmutes something the user had muted.
            if (!AVChatHelper.isLocalVideoMuted()) {
                AVChatHelper.setLocalVideoMuted(true);
                session.videoMutedOnPause = true;
            }
            if (!AVChatHelper.isLocalAudioMuted()) {
                AVChatHelper.setLocalAudioMuted(true);
                session.audioMutedOnPause = true;
            }
            pausedByApp = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    public final void showFragment(BaseBelmeZoFragment fragment) {
        // 界面不可见时延后到 onResume 再切换
        if (stopped) {
            pendingAction = () -> showFragment(fragment);
            return;
        }
        // The field is updated only when the transaction is actually committed.
        this.panelFragment = fragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragmentContainer.getId(), fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onGiftSelected(String giftId, int price, int giftNum, String giftName, boolean fromBag) {
        // The confirmation shows the total cost, for example price 10 and 5 gifts give 50.
        // RetryActionListener keeps every argument needed to send the gift.
        new GiftTipsDialog(this, price * giftNum, giftName, price,
                new RetryActionListener(this, giftId, price, giftNum, giftName, fromBag)).show();
    }

    public final void sendGift(String giftId, int giftNum, boolean fromBag) {
        // Common request params are extended with recipient, gift id, count and, for bag gifts,
        // the from=bag flag.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", peerUid);
        params.put("giftId", giftId);
        params.put("giftNum", "" + giftNum);
        if (fromBag) {
            params.put("from", "bag");
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/gift/send"), new RequestParams(params),
                new LegacyJsonResponseHandler(IMSendGiftNewResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Result 1 updates the coin text only when a showing dialog exists and the
                        // coin value is not negative. Bag gifts also update that panel's remaining
                        // count.
                        if (response.getResult() == 1) {
                            IMSendGiftNewResponse giftResponse = (IMSendGiftNewResponse) response;
                            if (giftResponse.getData() != null) {
                                int myCoin = giftResponse.getData().get_mycoin();
                                if (myCoin > -1) {
                                    if (coinDialog != null && coinDialog.isShowing()) {
                                        coinDialog.setCoinText(myCoin);
                                    }
                                }
                                if (fromBag) {
                                    if (coinDialog != null) {
                                        coinDialog.updatePanel(giftResponse.getData().getId(), giftResponse.getData().get_num());
                                    }
                                }
                            }
                        } else if (response.getResult() == -5) {
                            // Set before startActivity so that the pause caused by the recharge
                            // screen does not mute the call.
                            rechargeOpened = true;
                            startActivity(CCMRechargeDialogActivity.newIntent(BelmeZoActivity.this, "1v1", peerUid));
                            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
                            Analytics.getInstance().track("1v1", "send_gift_energy_shortage");
                        } else if (response.getResult() == -15) {
                            MessageDialog dialog = new MessageDialog(BelmeZoActivity.this);
                            dialog.setContentText(response.getMsg());
                            DialogDismissListener dismissListener = new DialogDismissListener(dialog);
                            dialog.positiveButton.setText("确定");
                            dialog.showPositiveButton(dismissListener);
                            dialog.show();
                        } else if (response.getResult() == -21) {
                            // -21 replaces any upgrade dialog. The new one cannot be cancelled by
                            // back or an outside touch, so one of its two buttons must close it.
                            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                                upgradeDialog.dismiss();
                            }
                            upgradeDialog = null;
                            upgradeDialog = new MessageDialog(BelmeZoActivity.this);
                            upgradeDialog.setCancelable(false);
                            upgradeDialog.setCanceledOnTouchOutside(false);
                            upgradeDialog.setContentText(response.getMsg());
                            View.OnClickListener confirmListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    upgradeDialog.dismiss();
                                }
                            };
                            upgradeDialog.positiveButton.setText("确定");
                            upgradeDialog.showPositiveButton(confirmListener);
                            // The negative button dismisses the dialog and opens the /event/royal
                            // web page titled 贵族中心.
                            View.OnClickListener upgradeListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    upgradeDialog.dismiss();
                                    Intent intent = new Intent(BelmeZoActivity.this, CCMBannerWebViewActivity.class);
                                    intent.putExtra("hall_master_data", "/event/royal");
                                    intent.putExtra("title", "贵族中心");
                                    startActivity(intent);
                                }
                            };
                            upgradeDialog.negativeButton.setText("去升级");
                            upgradeDialog.showNegativeButton(upgradeListener);
                            upgradeDialog.show();
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    @Override
    public void showChatFragment(BaseBelmeZoFragment listener) {
        // Delegates to showFragment, so the fragment may be deferred until the screen is visible
        // again.
        showFragment(listener);
    }

    @Override
    public void checkPermissions() {

    }

    @Override
    public void refreshWallet() {
        // Requests the wallet from /user/wallet with common params only. CoinResponseHandler
        // receives the preview's activity.
        BelmeZoActivity context = uiController.activity;
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params), new CoinResponseHandler(context, CoinResponse.class));
    }

    @Override
    public void switchCamera() {
        // Posts the intent's scenario extra to matchtask_start. StartCallback handles the response
        // as a BelmeZoStartResponse.
        String sceneId = getIntent().getStringExtra("scenario");
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("scenario", sceneId);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/videochat/matchtask_start"), new RequestParams(params), new StartCallback(this, BelmeZoStartResponse.class));
    }

    @Override
    public void release() {
        // Switches the camera through the session's capturer, which acceptCall creates; before
        // that it is null.
        VideoCallSession session = uiController.callback;
        session.cameraCapturer.switchCamera();
    }

    @Override
    public void hangUp(int exitCode, boolean evHangUp, boolean release) {
        // Delegates to doHangUp, so callAlive is cleared and preview release follows the release
        // flag.
        doHangUp(exitCode, evHangUp, release);
    }

    @Override
    public void startPreview() {

    }

    @Override
    public void stopPreview() {

    }

    @Override
    public void startRecording() {

    }

    @Override
    public void cancelMatchTask() {
        // A request already in flight, or a failed one that kept the flag set, blocks further
        // cancel requests.
        if (matchCancelling) {
            return;
        }

        matchCancelling = true;
        HashMap<String, String> params = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/videochat/matchtask_cancel"),
                new RequestParams(params), new JsonResponseHandler2(HttpBaseResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {

                        // After onDestroy nothing is done and matchCancelling stays true.
                        if (destroyed) {
                            return;
                        }
                        // The screen finishes whatever the result. Only success resets the guard;
                        // a non-1 result keeps it set and shows the message.
                        finish();
                        if (response.getResult() == 1) {
                            matchCancelling = false;
                        } else {
                            matchCancelling = true;
                            ToastUtil.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A network failure resets the guard, so cancelMatchTask can send the
                        // request again.
                        matchCancelling = false;
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void acceptCall(BelmeZoData data) {
        // Stores the rt id that tips 203 compare against.
        realtimeId = data.getRt_id();
        BelmeZoPreview preview = uiController;
        preview.initViews();
        VideoCallSession session = preview.callback;
        AVChatType type = AVChatType.VIDEO;
        FinishOnFailureCallback acceptCallback = new FinishOnFailureCallback(preview);
        // A failure while setting RTC parameters is swallowed, so accepting the call still
        // proceeds with whatever was applied.
        try {
            AVChatHelper.enableRtc();
            AVChatHelper.setParameters(new AVChatConfigs(data.isRecordVideo(), data.isRecordAudio(), data.getRecordMode())
                    .getAvChatParameters());
            AVChatParameters.Key key = AVChatParameters.KEY_VIDEO_FRAME_FILTER_NEW;
            Boolean enabled = Boolean.TRUE;
            AVChatHelper.setParameter(key, enabled);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, enabled);
            AVChatHelper.setParameter(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, Boolean.FALSE);
        } catch (Throwable e) {
            String error = "set parameter error" + e;
        }
        // The camera capturer is created only once per session and reused on later accepts.
        if (session.cameraCapturer == null) {
            session.cameraCapturer = AVChatVideoCapturerFactory.createCameraPolicyCapturer(true);
            AVChatHelper.setupVideoCapturer(session.cameraCapturer);
        }
        // type is fixed to VIDEO above, so video is always enabled and the preview always started.
        if (type == AVChatType.VIDEO) {
            AVChatHelper.enableVideo();
            AVChatHelper.startVideoPreview();
        }
        // session.callData must be set here, because its chat id selects the call to accept.
        long callChatId = session.callData.getChatId();
        IncomingCallCallback incomingCallCallback = new IncomingCallCallback(session, acceptCallback, type);
        AVChatManager.getInstance().accept2(callChatId, incomingCallCallback);
        VideoCallSession callSession = this.callController;
        String uid = data.getUid();
        String rtId = realtimeId;
        String currentChatId = chatId;
        // The remote uid, rt id and chat id are stored on the activity's session after the accept
        // request is sent.
        callSession.remoteUid = uid;
        callSession.rtId = rtId;
        callSession.callId = currentChatId;
    }

    private void postValue(BelmeZoData data, HashMap<String, String> params, boolean finishOnError) {
        // Posts params to realtime_start. RealTimeStartCallback receives the match data and
        // finishOnError.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_start")
                , new RequestParams(params), new RealTimeStartCallback(this, RealTimeStartResponse.class, data, finishOnError));
    }

    @Override
    public void setMuted(Boolean isMuted) {

    }

    @Override
    public void showTopicDialog() {
        BelmeZoActivity activity = uiController.activity;
        new TopicSelectDialog(activity, activity.peerUid, false).show();
    }

    @Override
    public void applyMatchData(BelmeZoData data, HashMap<String, String> params, boolean finishOnError) {
        getClass().getCanonicalName();
        // Posting with zero delay defers the request to a later main-loop turn. callAlive is
        // checked when the runnable runs, so a hang-up in between cancels the request.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!callAlive) {
                    return;
                }

                postValue(data, params, finishOnError);
            }
        }, 0L);
    }

    @Override
    public void exit() {
        String msg = "promise3 = " + exitPromise;
        // Resolves the promise before finish(). The field is not cleared, so a second exit
        // resolves the same promise again.
        Promise promise = exitPromise;
        if (promise != null) {
            promise.resolve(null);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * What the recharge dialog's buttons hold: the dating screen that owns the dialog.
     */
    public static final class DialogHolder {
        public final BelmeZoActivity activity;

        public DialogHolder(BelmeZoActivity activity) {
            this.activity = activity;
        }
    }
}
