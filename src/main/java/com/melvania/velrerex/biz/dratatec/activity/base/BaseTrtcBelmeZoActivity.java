/*
 * Abstract base screen for a video date. On create it gets the view model, sets full-screen,
 * lock-screen and no-screenshot window flags, inflates the layout and adds an overlay container
 * where session fragments are swapped in. Intent extras (uiType, stepTips) feed prepareUiData,
 * which zips a background UiDataLoader with loadStepTips and applies the result on the main
 * thread, while bindViewModelObservers routes view-model state and tips to observer classes. A
 * call needs setupVideoManager (tips controller, CDN presenter, call presenter) before
 * startVideoSession, which also needs session set and is guarded by sessionStarting. Lifecycle
 * callbacks mirror stopped and paused state into the view model, and onDestroy tears down the
 * engine and push session.
 */
package com.melvania.velrerex.biz.dratatec.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import com.commonLib.ContextApplication;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.CoinResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import app.dating.video.BaseBelmeZoFragment;
import app.dating.video.VideoCallController;
import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;
import com.melvania.velrerex.biz.dratatec.views.GiftView;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.melvania.velrerex.rn.EventEmitterModule;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import app.common.core.ActivityStackManager;
import app.beauty.prop.PropDialogFragment;
import app.common.core.biz.dating.DatingSession;
import app.common.core.biz.dating.DatingSessionFragment;
import app.common.core.biz.dating.DatingView;
import app.common.core.biz.dating.SessionTracker;
import app.dating.text.ChatDisplayInfo;
import app.common.core.biz.dating.model.UiData;
import app.common.core.biz.dating.timer.DatingTimer;
import app.common.core.biz.dialog.more.DatingMenuDialog;
import app.common.core.biz.permission.FloatWindowPermission;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionHelper;
import app.common.core.biz.state.manager.DatingStateManager;
import app.dating.ui2.BelmeZoTipsController;
import belmezo.call.presenter.VideoCallPresenter;
import com.melvania.velrerex.biz.dratatec.views.ChatingView;
import app.dratatec.ui.observers.DismissDialogObserver;
import app.dratatec.ui.observers.CallStateObserver;
import app.dratatec.ui.observers.ActionDispatchObserver;
import app.common.core.biz.trtc.cdn.CdnPresenter;
import app.common.core.biz.trtc.cdn.StreamPresenter;
import app.common.core.biz.trtc.engine.TrtcDatingEngine;
import app.common.core.biz.trtc.engine.TrtcDatingEngineImpl;
import belmezo.call.state.VideoCallContract;
import belmezo.call.state.ActiveCallState;
import app.common.core.biz.trtc.viewmodel.StoragePermissionCallback;
import app.common.core.biz.trtc.viewmodel.UiDataApplier;
import app.common.core.biz.trtc.viewmodel.UiDataLoader;
import app.pay.recharge.dialog.BelmeZoViewModel;
import app.pay.recharge.dialog.CoinFetchCallback;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.common.core.util.EventRecorder;
import app.core.async.ThreadUtils;
import app.live.push.PushController;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * Each instance is handed to the view model as its callback and activity, and to the CDN
 * presenter, call presenter and chat panel as their controller. Most start-flow and controller
 * hooks are empty here for subclasses to override.
 */
public abstract class BaseTrtcBelmeZoActivity extends BaseActivity implements DatingView, VideoCallController, HasDefaultViewModelProviderFactory {

    /**
     * Set in onPause only when the view model and CDN stream were actually paused, so onResume
     * resumes them only in that case.
     */
    public boolean wasPaused = false;

    /**
     * 主VM
     */
    public BelmeZoViewModel viewModel;

    /**
     * Fragment容器 强持有Fragment引用
     */
    public DatingSession session = null;

    /**
     * 用于临时装载Fragment的容器
     */
    public FrameLayout containerLayout;

    /**
     * 页面销毁后再次创建时直接关闭
     */
    public static boolean hasBeenDestroyed = false;

    /**
     * Read from the "activityClass" extra in onNewIntent; minimize brings that screen forward,
     * falling back to CCMHomeActivity when it is null, empty or cannot be loaded.
     */
    public String activityClassName;

    /**
     * Null until setupVideoManager runs; startVideoSession, onDatingDataReceived, minimize and
     * onNewIntent dereference it without a check, while onDestroy checks for null.
     */
    public BelmeZoTipsController videoManager;

    /**
     * The inflated layout; the tips controller and the gift view are attached to it as a
     * ViewGroup.
     */
    public View rootView;


    /**
     * 防止连续进入房间
     */
    public volatile boolean sessionStarting = false;

    /**
     * Created in onCreate before messageObserver, which receives it; refreshWallet's callback also
     * gets it.
     */
    public GiftView giftView;

    /**
     * 消息转发的对象
     */
    public BelmeZoMessageObserver messageObserver;

    /**
     * 页面停止时延后、恢复时再执行的操作
     */
    public Runnable pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is static and this class only ever sets it to true, so once any instance has
        // run onDestroy every later instance finishes here before the view model or views exist.
        if (hasBeenDestroyed) {
            this.finish();
            return;
        }

        // ViewModelProvider(this) scopes the view model to this activity, so a recreation after a
        // configuration change gets the same instance back.
        viewModel = new ViewModelProvider(this).get(BelmeZoViewModel.class);
        viewModel.callback = this;
        // The view model closes this screen when a date or a match ends.
        viewModel.activity = this;


        // Cleared again in onDestroy, which also emits onDatingStateChanged.
        DatingStateManager.getInstance().setInDating(true);

        // The values are compared by equality, so only exactly VISIBLE, FULLSCREEN or
        // HIDE_NAVIGATION re-hide the navigation bar; a combination such as FULLSCREEN together
        // with HIDE_NAVIGATION does not match.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE || visibility == View.SYSTEM_UI_FLAG_FULLSCREEN || visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    ImmersionBar.with(BaseTrtcBelmeZoActivity.this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                }
            }
        });
        ImmersionBar.with(this)
                .transparentBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        //------------取消定时器-开始------------//
        Handlers.sharedHandler(ContextApplication.appContext).removeCallbacks(DatingTimer.Holder.INSTANCE.task);
        //------------取消定时器-结束------------//

        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED  //锁屏可见
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON    //锁屏点亮
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON    //保持屏幕常亮
        );
        // Inflated with no parent, so the root's layout params are assigned when it is passed to
        // setContentView.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_trtc_video_dating, null);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 禁止截屏
        setContentView(rootView);
        FrameLayout parentLayout = (FrameLayout) findViewById(R.id.parentLayout);
        containerLayout = new FrameLayout(this);
        // The overlay copies the parent's layout params and gets a generated id, because
        // FragmentTransaction.replace finds its container by id; added last, it draws above the
        // parent's other children.
        containerLayout.setLayoutParams(parentLayout.getLayoutParams());
        containerLayout.setId(View.generateViewId());
        parentLayout.addView(containerLayout);

        // Records an event stamped with the creation time in milliseconds, passed as a string.
        EventRecorder.record(2004, System.currentTimeMillis() + "");

        giftView = new GiftView(this);
        // giftView must exist before this line because the observer takes it; initData runs last
        // since it needs the view model and views.
        messageObserver = new BelmeZoMessageObserver(this, giftView);
        initData();
    }

    /**
     * Shows loading, reads uiType (1 when the extra is absent) and observes stepData through a
     * lifecycle-bound observer, so it stops receiving when the screen is destroyed, then starts
     * the UI data load.
     */
    public void initData() {
        this.loading();
        viewModel.uiType = this.getIntent().getIntExtra("uiType", 1);
        viewModel.stepData.observe(this, new DismissDialogObserver(this));

        prepareUiData();
    }

    /**
     * Entry point that only delegates to bindViewModelObservers.
     */
    public void startObserving() {
        bindViewModelObservers();
    }

    /**
     * Starts the view model and binds its state and tip observers; subclasses that add their own
     * observers call this first.
     */
    public void bindViewModelObservers() {
        // observeForever ignores lifecycle state, so state and tips keep arriving while the screen
        // is stopped; push events are subscribed first, and any exception is only printed.
        try {
            viewModel.subscribePushEvents();
            viewModel.state.observeForever(new ActionDispatchObserver(this));
            viewModel.getTipData().observeForever(new CallStateObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备UI的各项数据
     */
    public void prepareUiData() {
        // A missing stepTips extra becomes an empty string so loadStepTips always gets a non-null
        // value.
        String tips = getIntent().getStringExtra("stepTips");
        if (tips == null) {
            tips = "";
        }
        UiDataLoader loader = new UiDataLoader(viewModel.uiType, viewModel);
        // The loader is run as an ObservableOnSubscribe on the io scheduler; zip pairs its first
        // item with the first item of loadStepTips through the UiData constructor and emits only
        // as many pairs as the shorter source.
        io.reactivex.Observable observable = io.reactivex.Observable.zip(new io.reactivex.internal.operators.observable.ObservableCreate<>(loader).subscribeOn(io.reactivex.schedulers.Schedulers.io()), viewModel.loadStepTips(tips), UiData::new)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Consumer<Object> errorConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action action = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // The combined data is applied on the main thread inside doOnNext; onNext, onError and
        // onComplete all use the library's empty handlers, so an error ends the stream with no
        // further effect.
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new UiDataApplier(viewModel)).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), errorConsumer, action);
    }

    /**
     * 开始视频通话
     */
    public synchronized void startVideoSession(VideoCallContract status) {
        // synchronized plus sessionStarting make repeat calls no-ops until onSessionReset,
        // setupVideoManager, onCallEnded, onSessionEnded or onSessionError clears the flag. The
        // flag is set before the work, so an exception caught below leaves it true.
        try {
            if (sessionStarting) {
                return;
            }
            sessionStarting = true;
            session.onVideoStart();
            videoManager.start();
            View avChatVideoLayout = findViewById(R.id.avchat_video_layout);
            avChatVideoLayout.setVisibility(View.VISIBLE);
            // Only non-blank badge text becomes a tip, shown for an out time of 10; "  " trims to
            // "" and is skipped.
            String content = viewModel.stepData.getValue().getBadgeText();
            if (content != null && !"".equals(content.trim())) {
                BelmeZoViewModel.TipItem item = new BelmeZoViewModel.TipItem();
                item.setValue(content);
                item.setOutTime(10L);
                videoManager.addTip(item);
            }
            videoManager.showTips();
            // Rebinds the panel with its own current data so the display is refreshed once the
            // call view is visible.
            videoManager.chatingView.bindData(videoManager.chatingView.data);
            giftView.attachTo((ViewGroup) rootView, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadingFinished() {
        this.dismissProgerssDialog();
    }

    public void onSessionReset() {
        sessionStarting = false;
    }

    /**
     * Must run before startVideoSession. The CDN presenter is built from the current state value
     * and stored on the view model so onPause and onResume can pause and resume it.
     */
    public void setupVideoManager(VideoCallContract status) {
        sessionStarting = false;
        CdnPresenter cdnPresenter = new CdnPresenter(viewModel.state.getValue(), this, viewModel.uiType);
        viewModel.cdnPresenter = cdnPresenter;
        videoManager = new BelmeZoTipsController(this, (ViewGroup) rootView, viewModel, cdnPresenter);
        // The date's large and small previews, over the session's video views, in the video layout.
        VideoCallPresenter presenter = new VideoCallPresenter(status, this, viewModel.uiType);
        // The view model forwards the call's steps (enter the room, hang up) to the presenter.
        viewModel.delegate = presenter;
        videoManager.chatingView = new ChatingView(this, presenter);
        // The chat panel is driven by the call presenter and goes into the video layout at index
        // 0.
        videoManager.chatingView.attachTo((ViewGroup) findViewById(R.id.avchat_video_layout), 0);
        videoManager.startTime = (int) viewModel.stepData.getValue().getStartTime();
        viewModel.stepData.getValue().getStartTime();
        // Each string of the step data's list is appended in order to the tail of the image queue;
        // an empty list adds nothing.
        List<String> imageList = viewModel.stepData.getValue().getImageList();
        imageList.size();
        if (imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                videoManager.imageQueue.addLast(imageList.get(i));
            }
        }
    }

    public void onSessionConnected(VideoCallContract status) {

    }

    public void onCallEnded(VideoCallContract status) {
        sessionStarting = false;
    }

    public void onSessionEnded(VideoCallContract status) {
        sessionStarting = false;
    }

    public void onSessionError(VideoCallContract status) {
        sessionStarting = false;
    }

    /**
     * While the view model reports stopped, the request is saved and replayed by onResume; only
     * the latest deferred request is kept, and a null LiveData value counts as not stopped. A
     * transaction committed after state is saved throws, which the deferral avoids.
     */
    public void showSessionFragment(DatingSessionFragment session) {
        // 页面处于停止状态时，等恢复后再显示
        if (viewModel.isStopped != null && viewModel.isStopped.getValue() != null && viewModel.isStopped.getValue()) {
            pendingAction = () -> showSessionFragment(session);
            return;
        }
        this.session = session;
        containerLayout.bringToFront();
        // Messages are forwarded to the fragment now on screen; replace then removes whatever
        // fragment the container held before.
        messageObserver.session = session;

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerLayout.getId(), session);
        transaction.commit();
    }

    @Override
    public void showSession(DatingSessionFragment session) {
        // The tracker is reset before every swap, including deferred ones, since reset happens
        // before showSessionFragment decides to wait.
        SessionTracker.INSTANCE.reset();
        showSessionFragment(session);
    }

    /**
     * Puts the fragment of the start or incoming flow into the overlay container, replacing the
     * one shown before; the fragment shown is the screen's session.
     */
    public void showChatFragment(BaseBelmeZoFragment fragment) {
        showSession(fragment);
    }

    // Hooks of the start flows; the base has nothing to do for them.

    /** Starts (or restarts) the match task. */
    public void startMatching() {
    }

    /** Cancels the running match task. */
    public void cancelMatching() {
    }

    /** Same as startMatching, under the name the Java and card screens use. */
    public void switchCamera() {
    }

    /** Same as cancelMatching, under the name the Java and card screens use. */
    public void cancelMatchTask() {
        // Overriding cancelMatching is enough to handle both names.
        cancelMatching();
    }

    /** A status report from the session (2 is a hang-up); isTimeout and callHangup qualify it. */
    public void onStatusChanged(int status, boolean isTimeout, boolean callHangup) {
    }

    /** Same hook as onStatusChanged, under the name the card screens use. */
    public void onCallState(int callType, boolean state, boolean exit) {
    }

    /** Same hook as onStatusChanged, under the name the incoming and start screens use. */
    public void onHangUp(int source, boolean force, boolean fromVideoPage) {
    }

    /** Match data for the next call; the start screens get it ready before connecting. */
    public void applyMatchData(BelmeZoData data, HashMap<String, String> params, boolean connectNow) {
    }

    /** Starts the local camera preview; the base shows none. */
    public void startPreview() {
    }

    /** Closes the progress dialog. */
    public void dismissLoading() {
        dismissProgerssDialog();
    }

    /** Sets the screen back for another round of matching. */
    public void resetSessionFlag() {
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // isStopped is cleared before pendingAction runs, so a deferred showSessionFragment
            // goes ahead instead of deferring itself again.
            viewModel.isStopped.setValue(false);
            viewModel.OPEN_FLOATING_VIEW = false;
            if (wasPaused) {
                viewModel.onResume();
                if (viewModel.cdnPresenter != null) {
                    viewModel.cdnPresenter.resume();
                }
                wasPaused = false;
            }

            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }

            // When retryLimit is 17, CCMHomeActivity is brought forward; REORDER_TO_FRONT reuses
            // an existing instance in the task instead of creating one.
            if (viewModel.retryLimit == 17) {
                Intent intent = new Intent(this, CCMHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Clears the flag already in onRestart, before onStart and onResume run.
        viewModel.isStopped.setValue(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the view model stopped so fragment swaps are deferred until onResume.
        viewModel.isStopped.setValue(true);
        this.dismissProgerssDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media keeps running when the floating view is opening, when retryLimit is anything but
        // 16, or when background keep-alive is set; for example, with retryLimit 17 this returns,
        // wasPaused stays false, and onResume resumes nothing.
        if (viewModel.OPEN_FLOATING_VIEW || viewModel.retryLimit != 16 || viewModel.keepAliveInBackground.getValue()) {
            return;
        }
        viewModel.onPause();
        StreamPresenter cdnPresenter = viewModel.cdnPresenter;
        if (cdnPresenter != null) {
            cdnPresenter.pause();
        }
        wasPaused = true;
    }

    @Override
    public void onDestroy() {
        dismissProgerssDialog();
        // An engine is always destroyed here; when no instance exists, one is first created after
        // initializing the thread utilities, the SDK context and its log.
        if (TrtcDatingEngine.Companion.instance == null) {
            ThreadUtils.INSTANCE.init();
            TXCCommonUtil.setAppContext(getApplicationContext());
            TXCLog.init();
            TrtcDatingEngine.Companion.instance = new TrtcDatingEngineImpl(this);
        }
        TrtcDatingEngine engine = TrtcDatingEngine.Companion.instance;
        engine.destroy("activity");
        // The call controller lets the next screen attach only once this one is detached.
        if (PushController.Companion.getController() != null) {
            PushController.Companion.getController().detachSession("activity");
        }
        // The view model is null when onCreate finished early because of hasBeenDestroyed, and
        // onDestroy still runs for that finished instance.
        if (viewModel != null) {
            release();
        }
        DatingStateManager.getInstance().setInDating(false);
        EventEmitterModule.emitEvent("onDatingStateChanged");
        EventEmitterModule.emitEvent("NewerLimitWelfareRefresh");
        if (videoManager != null) {
            // The tips controller is stopped and its tick runnable removed from the shared handler
            // of its own context.
            videoManager.stop(false);
            Handlers.sharedHandler(videoManager.context).removeCallbacks(videoManager.tickRunnable);
        }
        hasBeenDestroyed = true;
        super.onDestroy();
        hasBeenDestroyed = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // When retryLimit is 17, the chat panel is shown as a floating window and the value
            // moves to 16; an exception here is printed and does not block the stack reorder
            // below.
            if (viewModel.retryLimit == 17) {
                videoManager.chatingView.showFloatWindow();
                viewModel.retryLimit = 16;
            }
            activityClassName = intent.getStringExtra("activityClass");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 将当前页面移到栈顶
            ActivityStackManager stackManager = ActivityStackManager.getInstance();
            // Removing and pushing again moves this activity to the top of the manager's stack, so
            // its order matches the screen now shown.
            if (stackManager.activityStack.contains(this)) {
                ActivityStackManager manager = ActivityStackManager.getInstance();
                manager.activityStack.remove(this);
                manager.activityStack.push(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChangingConfigurations() {
        return super.isChangingConfigurations();
    }

    /**
     * super is not called, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 显示美颜Dialog
     */
    public PropDialogFragment beautyDialog;

    @Override
    public void showBeautyDialog() {
        showOrDismissBeautyDialog(true);
    }

    @Override
    public void dismissBeautyDialog() {
        showOrDismissBeautyDialog(false);
    }

    @Override
    public void showMenuDialog() {
        // Each call builds a new menu dialog from the view model's menu data.
        new DatingMenuDialog(this, viewModel.menuData, false).show();
    }

    /**
     * 显示或者隐藏Dialog逻辑
     */
    public final void showOrDismissBeautyDialog(boolean isShow) {
        // The previous dialog is dismissed; a new one is created and shown only for a show request.
        if (beautyDialog != null) {
            beautyDialog.dismiss();
        }
        if (isShow) {
            // isShow is always true at this point.
            beautyDialog = PropDialogFragment.newInstance(isShow);
            beautyDialog.show(getSupportFragmentManager(), "PropDialogFragment");
        }
        // The control bar is hidden only during an active call. In that state videoManager is
        // expected to exist, because it is created in setupVideoManager.
        if (viewModel.state.getValue() instanceof ActiveCallState) {
            videoManager.chatingView.hideControls();
        }
    }

    @Override
    public String getRoomId() {
        return viewModel.getRt_id();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onDatingDataReceived(BelmeZoData item) {
        // The stored room id is what getRoomId and getChatId return; the tips controller is then
        // reset and its countdown cancelled, so videoManager must already exist.
        viewModel.setRt_id(item.getRt_id());
        item.getRt_id();
        videoManager.reset();
        videoManager.countdown.cancel();
    }

    @Override
    public void requestStoragePermission() {
        PermissionHelper.request(new StoragePermissionCallback(viewModel), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void refreshWallet() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Common parameters go to the wallet endpoint; the callback parses a CoinResponse and gets
        // the gift view.
        DeviceRestClient.request(ServerUrls.buildHttpsUrl("/user/wallet"), new RequestParams(params), new CoinFetchCallback(giftView, CoinResponse.class));
    }

    @Override
    public void hangUp() {
        // Always hangs up with true.
        viewModel.hangUp(true);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void setMediaPaused(Boolean isAudioMuted) {
        // The Boolean is unboxed; true pauses the view model, false resumes it, without touching
        // wasPaused or the CDN stream.
        if (isAudioMuted) {
            viewModel.onPause();
        } else {
            viewModel.onResume();
        }
    }

    @Override
    public void minimize() {
        // Does nothing when retryLimit is 17.
        if (viewModel.retryLimit == 17) {
            return;
        }
        // Set before the permission request, so an onPause while the permission screen shows
        // leaves media running; if onSuccess never runs, the flag stays set until onResume clears
        // it.
        viewModel.OPEN_FLOATING_VIEW = true;
        FloatWindowPermission.request(new PermissionCallback() {
            @Override
            public void onSuccess() {
                viewModel.OPEN_FLOATING_VIEW = false;
                videoManager.chatingView.moveToFloatWindow();
                if (activityClassName == null || activityClassName.equals("")) {
                    activityClassName = CCMHomeActivity.class.getName();
                }
                try {
                    Intent intent = new Intent(BaseTrtcBelmeZoActivity.this, Class.forName(activityClassName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    // If the named class cannot be loaded or started, the catch falls back to
                    // CCMHomeActivity and returns the stack to it.
                    ActivityStackManager.getInstance().returnTo(activityClassName);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(BaseTrtcBelmeZoActivity.this, CCMHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    ActivityStackManager.getInstance().returnTo(CCMHomeActivity.class.getName());
                }
            }
        }, BaseTrtcBelmeZoActivity.this);
    }

    @Override
    public ChatDisplayInfo getCallingInfo() {
        return viewModel.stepData.getValue();
    }

    // VideoCallController: the session fragments drive this screen through it.

    @Override
    public void showTopicDialog() {
    }

    @Override
    public void acceptCall(BelmeZoData data) {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void checkPermissions() {
    }

    @Override
    public void setMuted(Boolean muted) {
    }

    @Override
    public void startRecording() {
    }

    /** The screen ends: its view model stops answering the dating messages. */
    @Override
    public void release() {
        // Also called by onDestroy whenever the view model exists.
        viewModel.release();
    }

    @Override
    public ChatDisplayInfo getRecordState() {
        // Alias of getCallingInfo, returning the current step data.
        return getCallingInfo();
    }

    @Override
    public String getChatId() {
        // Alias of getRoomId.
        return getRoomId();
    }

    /** The hang-up of the panels reaches the screen's hook under each of its names. */
    @Override
    public void doHangUp(int source, boolean loop, boolean showDialog) {
        // All three hooks are called in this order, so a subclass overriding any one name receives
        // the hang-up, and one overriding several handles it once per overridden name.
        onStatusChanged(source, loop, showDialog);
        onCallState(source, loop, showDialog);
        onHangUp(source, loop, showDialog);
    }

    @Override
    public void hangUp(int exitCode, boolean evHangUp, boolean release) {
        // exitCode, evHangUp and release map in order onto source, loop and showDialog.
        doHangUp(exitCode, evHangUp, release);
    }

}
