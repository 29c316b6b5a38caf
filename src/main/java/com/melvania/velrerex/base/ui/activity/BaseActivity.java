/*
 * Every screen subscribes in onCreate to three event bus ids and keeps those subscriptions in one
 * CompositeDisposable, which onDestroy and onClickQuit clear. One loading dialog and one pending
 * permission listener are held per screen. The incoming call window, the mission offer and the
 * huati float view are held in static fields, so a later call replaces or updates the earlier one
 * whichever screen created it. showInCommingCallWindow attaches the call window to the top
 * BaseActivity of ActivityStack and stores its presenter, and WaitingView.close detaches it and
 * drops that presenter.
 */
package com.melvania.velrerex.base.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.commonLib.ContextApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.melvania.velrerex.bean.TrtcCallInData;
import com.melvania.velrerex.bean.VideoVerifyRewardData;
import com.melvania.velrerex.biz.mission.MissionIncomingView;
import com.melvania.velrerex.biz.p2p.av.widgets.AVChatHuatiFloatView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.avchat.ui.AvChatManager;
import app.call.waiting.WaitingPage;
import app.call.waiting.WaitingPagePresenter;
import app.callinfo.CallInitParam;
import app.chat.attachment.DialogAttachment;
import app.chat.attachment.ReplyCard;
import app.core.async.EventBus;
import app.core.async.Scene;
import app.core.async.SessionHelper;
import app.dating.ui.DatingDialogConsumer;
import app.dating.ui.UserInfoConsumer;
import app.dating.ui.VerifyRewardConsumer;
import app.dating.ui.WaitingPageSuccessListener;
import app.mission.incoming.MissionCloseTipsDialog;
import app.res.ids.ActivityStack;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionResultListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Base of the app's screens: status bar set-up, the loading dialog, Rx subscriptions that end with
 * the screen, debounced clicks, runtime permission requests, the scene reported to the server and
 * the overlays (dating cards, incoming call window) that are shown on whichever screen is on top.
 */
public class BaseActivity extends AppCompatActivity {

    /** Request code used by requestPermission; results with it go to the stored listener. */
    private static final int PERMISSION_REQUEST_CODE = 0x5a1;

    /** Presenter of the incoming call window, while one is shown. */
    public static WaitingPagePresenter waitingPagePresenter;
    /** True once the user has cancelled the pending dating request, so no "deny" is sent. */
    public static boolean hasCanceled;
    /** Whether a 601 dating card, or a 613 / one-to-one card, is currently shown. */
    public static boolean isShowing601Card;
    /**
     * Both flags are static and shared by every screen; isShowingCard reads them together.
     */
    public static boolean isShowing613Or1v1Card;
    /** Room id of the call this user (a man waiting for an answer) expects to be called in. */
    public static String manReceiveRtId = "";

    /** Overlay layouts of the dating cards; null until a card has been shown on this screen. */
    public View belmeZoLayout;
    public View newvideoDatingLayout;

    /**
     * clear() disposes the held subscriptions but keeps the container usable, so a screen can
     * subscribe again after onClickQuit or clearDisposable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * At most one dialog per screen; loading() dismisses the current one before showing another.
     */
    private LoadingDialog loadingDialog;
    /**
     * One request at a time: a second requestPermission replaces the listener of the first.
     */
    private PermissionResultListener permissionListener;

    public static boolean isShowingCard() {
        return isShowing601Card || isShowing613Or1v1Card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass's initImmbar runs here, inside super.onCreate, before the rest of the
        // subclass's onCreate has set its own fields.
        initImmbar();
        // The tips that the server's IM messages post for the screen in front.
        addDisposable(EventBus.observe(621, ReplyCard.class).subscribe(new UserInfoConsumer(this), Functions.ON_ERROR_MISSING));
        // Kept in disposables, so these subscriptions end with the screen instead of outliving it.
        addDisposable(EventBus.observe(640, DialogAttachment.class).subscribe(new DatingDialogConsumer(this), Functions.ON_ERROR_MISSING));
        addDisposable(EventBus.observe(641, VideoVerifyRewardData.AfterOpenBean.class)
                .subscribe(new VerifyRewardConsumer(this), Functions.ON_ERROR_MISSING));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's scene once it is the one in front.
        SessionHelper.checkCurrentScene();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down by super.onDestroy.
        dismissProgerssDialog();
        disposables.clear();
        super.onDestroy();
    }

    /** The scene reported to the server while this screen is in front. */
    public Scene getScene() {
        // Default scene; screens that need another scene override this.
        return Scene.normal;
    }

    /** Sets up the status bar; screens with their own colours override this or call initBar. */
    public void initImmbar() {
        // White status and navigation bars with dark icons.
        initBar(android.R.color.white, true);
    }

    public void initBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(color)
                .navigationBarColor(color)
                .keyboardEnable(keyboardEnable())
                .statusBarDarkFont(darkFont)
                .init();
    }

    /** Whether the status-bar helper should resize the content for the soft keyboard. */
    public boolean keyboardEnable() {
        // Default off; subclasses with input fields override it.
        return false;
    }

    /** Whether incoming dating cards may be shown over this screen. */
    public boolean showCard() {
        return true;
    }

    /** Called when the user quits the screen from its menu, before it finishes. */
    public void onClickQuit() {
        dismissProgerssDialog();
        disposables.clear();
    }

    /** Shows the loading dialog; the back key may close it. */
    public void loading() {
        loading(true);
    }

    public void loading(boolean cancelable) {
        // Showing a dialog on a screen that is going away would fail, so nothing is shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissProgerssDialog();
        loadingDialog = ProgressDialogUtil.showLoading(this, null, cancelable);
        loadingDialog.show();
    }

    public void dismissProgerssDialog() {
        // Set to null so a second call, for example from onDestroy after onClickQuit, does
        // nothing.
        if (loadingDialog != null) {
            ProgressDialogUtil.dismissLoading(loadingDialog);
            loadingDialog = null;
        }
    }

    /** Listens for the loading dialog shown now being dismissed; null removes the listener. */
    public void addLoadingDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        // With no dialog shown, the listener is dropped and is not applied to a later dialog.
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(listener);
        }
    }

    /** Keeps a subscription until the screen is destroyed or clearDisposable is called. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposable() {
        disposables.clear();
    }

    /** Clicks on the view reach the consumer at most once a second. */
    public void clickDebounce1(View view, Consumer<Object> onClick) {
        // throttleFirst lets the first click of each one-second window through. Example: clicks at
        // 0 ms, 400 ms and 1200 ms reach the consumer at 0 and 1200.
        addDisposable(RxView.clicks(view).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(onClick, Functions.ON_ERROR_MISSING));
    }

    /** Same as clickDebounce1 (callers use both names). */
    public void clickDebounce2(View view, Consumer<Object> onClick) {
        clickDebounce1(view, onClick);
    }

    /** Requests the permissions; the result goes to the listener with this screen. */
    public void requestPermission(PermissionResultListener listener, List<String> permissions) {
        permissionListener = listener;
        // The list is copied into an array for the framework call; every request uses the same
        // code.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass. The listener is cleared
        // before it is called, so it can start a new request from inside its callback.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionListener != null) {
            PermissionResultListener listener = permissionListener;
            permissionListener = null;
            listener.onRequestPermissionsResult(this, permissions, grantResults);
        }
    }

    /**
     * Mission tips of the server: 218 offers a mission, fetched by its id and shown over this
     * screen; 219 withdraws it, taking the offer off the screen when it is the one shown.
     */
    public void getOrCancelMissionInfo(int missionId, boolean isGet) {
        if (isGet) {
            if (missionIncomingView != null) {
                // A previous offer is reset before a new view replaces it.
                missionIncomingView.reset();
            }
            missionIncomingView = new MissionIncomingView(this);
            missionIncomingView.getMission(missionId);
        } else if (missionIncomingView != null && missionIncomingView.missionId == missionId) {
            // Only a withdrawal with the shown offer's id removes it. Example: a 219 for mission 5
            // while mission 7 is shown changes nothing.
            missionIncomingView.reset();
        }
    }

    /** The view of the latest mission offer (218); its missionId is 0 once it is off the screen. */
    public static MissionIncomingView missionIncomingView;

    /** Shows the server's message that a mission was closed. */
    public void showMissionCloseDialog(String message) {
        // A dialog is not shown on a screen that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new MissionCloseTipsDialog(this, message).show();
    }

    /**
     * Shows a topic (huati) notice sent by the server in the float window over the screens; its
     * close button takes it off the window manager.
     */
    public void showHuatiView(String message) {
        AvChatManager manager = AvChatManager.getInstance();
        // The float view is created and added once; later notices only replace its message.
        if (manager.floatView == null) {
            manager.floatView = new AVChatHuatiFloatView(ContextApplication.appContext);
            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves keys and focus with the app window below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
            params.gravity = Gravity.TOP;
            ((WindowManager) ContextApplication.appContext.getSystemService(Context.WINDOW_SERVICE))
                    .addView(manager.floatView, params);
        }
        manager.floatView.setMsg(message);
    }

    /**
     * Shows the incoming call window (caller, price, answer and refuse buttons) over the screen on
     * top; its presenter is kept in waitingPagePresenter until the window closes.
     */
    public static void showInCommingCallWindow(TrtcCallInData data, CallInitParam params) {
        AppCompatActivity top = ActivityStack.getInstance().top();
        // When the top screen is not a BaseActivity, or is going away, the call window is not
        // shown.
        if (!(top instanceof BaseActivity) || top.isFinishing() || top.isDestroyed()) {
            return;
        }
        BaseActivity activity = (BaseActivity) top;
        if (waitingPagePresenter != null) {
            // Only one call window at a time: an earlier one is closed before the new one is
            // added.
            waitingPagePresenter.closeWaitingPage();
        }
        WaitingView view = new WaitingView(activity, data);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The window is added to the content root at the top, over the screen's own layout.
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        waitingPagePresenter = new WaitingPagePresenter(activity, params, view);
    }

    /** The incoming call window; close() takes it off the screen and drops its presenter. */
    public static class WaitingView extends LinearLayout implements WaitingPage {

        public WaitingView(BaseActivity activity, TrtcCallInData data) {
            super(activity);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.parseColor("#E6222222"));
            // 16 dp converted to pixels. Example: at density 2.0 the padding is 32 px on each
            // side.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);

            TextView title = new TextView(activity);
            title.setTextColor(Color.WHITE);
            title.setText(data.chatfrom_title);
            addView(title);
            if (!TextUtils.isEmpty(data.msg)) {
                addView(text(activity, data.msg));
            }
            if (!TextUtils.isEmpty(data.price_txt)) {
                addView(text(activity, data.price_txt));
            }

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(HORIZONTAL);
            Button refuse = new Button(activity);
            refuse.setText("拒绝");
            refuse.setOnClickListener(v -> {
                // A refusal goes through the presenter when there is one; without a presenter, the
                // window is just taken down.
                if (waitingPagePresenter != null) {
                    waitingPagePresenter.reject();
                } else {
                    close();
                }
            });
            Button answer = new Button(activity);
            // A default label is used when the server sends none.
            answer.setText(TextUtils.isEmpty(data.button_text) ? "接听" : data.button_text);
            // Video calls need camera and microphone; voice calls need only the microphone.
            boolean video = TrtcCallInData.TYPE_VIDEO.equals(data.type);
            answer.setOnClickListener(v -> {
                if (video) {
                    PermissionHelper.requestPermissions(new WaitingPageSuccessListener(activity),
                            "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                } else {
                    PermissionHelper.requestPermissions(new WaitingPageSuccessListener(activity),
                            "android.permission.RECORD_AUDIO");
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            buttons.addView(refuse, lp);
            buttons.addView(answer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(buttons);
        }

        private static TextView text(Context context, String s) {
            TextView tv = new TextView(context);
            tv.setTextColor(Color.LTGRAY);
            tv.setText(s);
            return tv;
        }

        public void close() {
            // A window already removed has no parent and is left alone.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (waitingPagePresenter != null) {
                // The static field is cleared before onDestroy, so a close reached again from
                // inside onDestroy finds no presenter.
                WaitingPagePresenter presenter = waitingPagePresenter;
                waitingPagePresenter = null;
                presenter.onDestroy();
            }
        }
    }
}
