/*
 * Bridges React Native JavaScript to native Android work under the module name "Api". It covers
 * HTTP posts with common parameters, navigation to native screens, dialogs, uploads,
 * shared-preference writes, notification settings and the app's init config. Dating start requests
 * are pushed into RxJava streams that init creates, and each stream passes at most one item per
 * second. The init config flows through askInitCfg, retryFetchInitCfg, retryFetchInitCfgResult and
 * promiseInitCfg, and all of them meet on the main thread. A waiting-promise list, a cached config
 * and a generation counter are static and shared by every instance, and resetInitCfg clears them.
 * Other work that must touch activities or dialogs is posted to a main-looper Handler, because
 * bridge calls arrive on a background thread.
 */
package com.melvania.velrerex.rn;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.NotificationManagerCompat;

import com.commonLib.ContextApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.Banner;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.Update;
import com.melvania.velrerex.bean.http.CheckUpdateResponse;
import com.melvania.velrerex.bean.http.GetAuthInfoResponse;
import com.melvania.velrerex.bean.http.MsgSystem;
import com.melvania.velrerex.bean.http.UserCenterResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.biz.media.CCMVideoCropTrimActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.utils.PayUntils;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.util.FileUtils;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.ResponseInterceptors;
import app.bridge.LegacyJsonResponseHandler;
import app.bridge.JsonResponseHandler2;
import app.support.PrefsStore;
import app.state.SessionState;
import app.install.ui.LinkRouter;
import app.login.OneKeyLoginUi;
import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.dialog.WithdrawConfirmDialog;
import app.unread.cache.BadgeManager;
import app.unread.cache.CountItem;
import app.rn.bridge.RegisterActivityTask;
import app.rn.bridge.LoginRedirectTask;
import app.rn.bridge.ShowDialogTask;
import app.rn.bridge.DismissClickListener;
import app.rn.bridge.SaveResultTask;
import app.rn.bridge.ProgressIgnoreHandler;
import app.rn.bridge.UploadResultHandler;
import app.rn.bridge.NeverCancelledSignal;
import app.rn.bridge.SuccessNotifyTask;
import app.rn.bridge.OpenUserInfoTask;
import app.rn.bridge.ProgressDialogTask;
import app.rn.bridge.ClearCacheTask;
import app.rn.bridge.EmitterSubscriber;
import app.rn.bridge.ManEmitterSubscriber;
import app.core.async.EventBus;
import app.core.async.FileUploader;
import app.core.async.Scene;
import app.core.async.SessionHelper;
import app.core.async.ThreadUtils;
import app.core.async.Analytics;
import app.res.ids.ActivityStack;
import app.res.ids.UpdateDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.RealNameAuthDialog;
import app.ui.dialog.VideoAuthDialog;
import app.avchat.AVChatHelper;
import app.avchat.ui.AvChatManager;
import app.chat.attachment.SystemTipsAttachment;
import im.message.MessageSender;
import app.ui.permission.PermissionSettings;
import app.ui.permission.PermissionHelper;
import app.ui.permission.PermissionCallback;
import app.chat.model.ChatHelper;
import app.chat.recent.RecentContactUtils;
import app.util.text.StringBuildHelper;
import app.security.DeviceIdHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.ToastUtil;

public class ApiModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ApiModule";

    /**
     * Set by the subscribe lambda in init and null until that subscription runs; belmeZoStart
     * pushes BelmeZoArgs into it.
     */
    private ObservableEmitter emitter;
    /**
     * Set by the second subscribe lambda in init; manBelmeZoStart and girlBelmeZoStart both push
     * BelmeZoRequest items into it.
     */
    private ObservableEmitter manEmitter;

    public ApiModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Runs init in the constructor so both emitters exist before JavaScript can call any start
        // method.
        init();
    }

    /**
     * Cached config that promiseInitCfg stores only when no promise is waiting. askInitCfg serves
     * it without a network call only while isReal() is true. It is static, so it is shared across
     * module instances, and resetInitCfg clears it.
     */
    public static InitCfgResponse.InitCfgData initCfg;
    /**
     * True while an init-config request is in flight. Together with lastLoadInitCfgTime it makes a
     * second request within 1000 ms of the last start get the fallback config instead of a new
     * request.
     */
    private static boolean isLoadInitCfg = false;
    /**
     * Generation number of the init-config request. Each send and each resetInitCfg raises it, and
     * a callback whose captured value no longer matches treats its response as stale.
     */
    private static int loadInitCfgCount = 0;

    /**
     * Callback of the withdraw confirm dialog: its buttons reach this module through module and the
     * chat target, the saved datingReceiveId, through receiverId.
     */
    public static final class WithdrawCallbackImpl implements WithdrawConfirmDialog.WithdrawCallback {
        public final ApiModule module;
        public final String receiverId;

        public WithdrawCallbackImpl(ApiModule module, String receiverId) {
            this.module = module;
            this.receiverId = receiverId;
        }
    }

    /**
     * Upload callback of a save request; SaveResultTask reaches the module through it.
     */
    public abstract class SaveCallback implements FileUploader.CallbackHolder {
        public final ApiModule module = ApiModule.this;
    }

    /**
     * Payload of belmeZoStart as it travels through emitter to EmitterSubscriber.
     */
    public static class BelmeZoArgs {
        public String roomId;
        public String uid;

        public BelmeZoArgs(String roomId, String uid) {
            this.roomId = roomId;
            this.uid = uid;
        }
    }

    /**
     * Payload of the man and girl start calls. It carries the JavaScript arguments, the promise to
     * settle, and type 1 or 2 to tell the two callers apart.
     */
    public static class BelmeZoRequest {
        public BelmeZoRequest(ReadableMap map, Promise promise, short type) {
            this.map = map;
            this.promise = promise;
            this.type = type;
        }

        public ReadableMap map;
        public Promise promise;
        public short type;
    }

    /**
     * Promises from askInitCfg calls made while nothing was cached. promiseInitCfg(data) resolves
     * them all with one JSON string and then empties the list. In this file every read and write
     * happens inside a main-thread runnable.
     */
    public static List<Promise> initCfgPromiseList = new ArrayList<>();

    /**
     * Static holder for the crop caller's promise so it outlives startVideoCrop while the crop
     * screen runs. It is set before that screen starts and reset to null when the launch fails.
     */
    public static Promise cropPromise = null;

    /**
     * Creates two streams and keeps each emitter when its stream is subscribed: one for
     * belmeZoStart and one shared by the man and girl dating requests. Both are also set up
     * again by calling methods whenever an emitter is still null.
     */
    private void init() {

        // The lambda only stores the emitter it is handed; ObservableCreate calls it when
        // subscribe on the next line runs, so emitter is set by the time init returns.
        ObservableOnSubscribe onSubscribe = e -> emitter = e;

        // throttleFirst passes the first item and drops every item that arrives in the next 1000
        // ms. For example, calls at 0 ms, 400 ms and 1200 ms deliver the first and third. Errors
        // go to RxJava's missing-error handler.
        new ObservableCreate<>(onSubscribe).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new EmitterSubscriber(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());


        ObservableOnSubscribe manOnSubscribe = e -> manEmitter = e;

        // Man and girl requests share this single throttle window, so a girl request 500 ms after
        // a man request is dropped as well.
        new ObservableCreate<>(manOnSubscribe).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ManEmitterSubscriber(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    @ReactMethod
    public void manBelmeZoStart(ReadableMap map, Promise promise) {
        try {
            ObservableEmitter emitter = manEmitter;
            // Only reached if the subscription never ran. init rebuilds both streams and replaces
            // both emitters, and this call's request is not sent; only later calls use the new
            // emitter.
            if (emitter == null) {
                init();
            } else {
                // Type 1 marks the man request. girlBelmeZoStart sends type 2 through the same
                // emitter, and the subscriber tells them apart by this type.
                BelmeZoRequest request = new BelmeZoRequest(map, promise, (short) 1);
                emitter.onNext(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void girlBelmeZoStart(ReadableMap map, Promise promise) {
        try {
            // Goes through manEmitter, the same stream as manBelmeZoStart; only the type
            // differs.
            ObservableEmitter emitter = manEmitter;
            if (emitter == null) {
                init();
            } else {
                BelmeZoRequest request = new BelmeZoRequest(map, promise, (short) 2);
                emitter.onNext(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void belmeZoStart(String roomId, String uid) {

        try {
            // Reads the field once into a local, so the null check and onNext act on the same
            // emitter even if init swaps the field.
            ObservableEmitter emitter = this.emitter;
            if (emitter == null) {
                init();
            } else {
                BelmeZoArgs args = new BelmeZoArgs(roomId, uid);
                emitter.onNext(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void beginToLive() {
        // Static guard that ignores repeat calls for 2000 ms. Calls at 0 ms and 1500 ms post one
        // RegisterActivityTask, and a call at 2100 ms posts another.
        if (toLiveWating) {
            return;
        }

        toLiveWating = true;

        handler.post(RegisterActivityTask.instance);

        // Clears the guard on the main thread 2000 ms after the first accepted call, whatever
        // RegisterActivityTask did.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toLiveWating = false;
            }
        }, 2000);
    }

    /**
     * Per-instance re-entry guard for videoShow. It is set before the auth request and cleared on
     * every exit path, including the no-activity case and both network callbacks.
     */
    private boolean isVideoShowClick = false;

    /**
     * Static, so the 2000 ms window of beginToLive spans all module instances.
     */
    private static boolean toLiveWating = false;

    @ReactMethod
    public void videoPlay(final String uid) {
        // Runs SuccessNotifyTask on the main thread with this module and the uid from JavaScript.
        handler.post(new SuccessNotifyTask(this, uid));
    }

    @ReactMethod
    public void profileSet(String key, String value) {

    }

    @ReactMethod
    public void initAdolescentModel(boolean isOn) {
        // Stores the flag that isInAdolescentModel reports negated. Turning it on records the
        // normal scene in SessionHelper, and turning it off records busy.
        initAdolescentModel = isOn;
        if (isOn) {
            SessionHelper.updateScene(Scene.normal);
        } else {
            SessionHelper.updateScene(Scene.busy);
        }
    }

    @ReactMethod
    public void officialJump(ReadableMap map) {
        try {
            // Builds a system-message object from the url and cat keys so LinkRouter can route it
            // like a received message. Any exception from reading the map or from routing is
            // printed and swallowed.
            MsgSystem msgSystem = new MsgSystem();
            msgSystem.setUrl(map.getString("url"));
            msgSystem.setCat(map.getInt("cat"));
            LinkRouter.handleSystemMessage(new WeakReference(getCurrentActivity()), msgSystem);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void bannerJump(String msg) {
        // The JSON string is parsed with fastjson, and the banner's own type field picks the
        // route; parse errors are not caught here.
        Banner banner = com.alibaba.fastjson.JSON.parseObject(msg, Banner.class);
        LinkRouter.onBannerClick(new WeakReference(getCurrentActivity()), banner, banner.getType());
    }

    @ReactMethod
    public void intoUserPage(final ReadableMap map) {
        // Returns without doing anything when uid is absent. getInt means uid must be a number on
        // the JavaScript side.
        if (!map.hasKey("uid"))
            return;
        int uid = map.getInt("uid");
        handler.post(new OpenUserInfoTask(this, map, uid));
    }

    @ReactMethod
    public void videoShow(Promise promise) {
        // A second call while a request is pending returns at once.
        if (isVideoShowClick) {
            return;
        }
        isVideoShowClick = true;
        // Uses the top of ActivityStack rather than the bridge's current activity. If nothing is
        // on the stack, it clears the guard and rejects so the user can tap again.
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top == null) {
            isVideoShowClick = false;
            promise.reject(new Throwable("no activity"));
            return;
        }

        // Weak reference so the pending request does not keep the activity alive; the launch below
        // checks that it still exists.
        WeakReference<Activity> activityRef = new WeakReference(top);

        HashMap<String, String> params = CommonParams.getCommonParams();
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/approve/get"), requestParams, new JsonResponseHandler2(GetAuthInfoResponse.class) {

            @Override
            public void onFailure(Throwable e) {
                // Clears the guard before settling so a later tap can send a new request even
                // after a failure.
                isVideoShowClick = false;
                super.onFailure(e);
                promise.reject(e);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                isVideoShowClick = false;
                GetAuthInfoResponse authInfoResponse = (GetAuthInfoResponse) response;
                // Success needs a response, result 1 and non-null data. Otherwise the server
                // message is toasted when present, and the promise is rejected with that message,
                // or with a null message when there was no response.
                if (response == null || response.getResult() != 1 || authInfoResponse.getData() == null) {
                    if (null != response) {
                        ToastUtil.showToast(response.getMsg());
                    }
                    promise.reject(new Throwable(response == null ? null : response.getMsg()));
                    return;
                }

                final GetAuthInfoResponse.GetAuthInfo data = authInfoResponse.getData();

                // This PermissionCallback is created and its onSuccess is called directly, so the
                // screen opens at once with no permission request.
                new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Activity activity = activityRef.get();
                        if (activity == null)
                            return;
                        Intent intent = new Intent(activity, CCMVideoShowActivity.class);
                        intent.putExtra("demoVideoUrl", data.getDemo_video_url());
                        // show_state picks the extras. With 0, both videoUrl and tips are passed;
                        // with 1, only videoUrl; with any other value, such as 2, only
                        // demoVideoUrl.
                        if (authInfoResponse.getData().getShow_state() == 1 || authInfoResponse.getData().getShow_state() == 0) {
                            intent.putExtra("videoUrl", data.getVideo_url());
                        }
                        if (authInfoResponse.getData().getShow_state() == 0) {
                            intent.putExtra("tips", data.getShow_tips());
                        }
                        activity.startActivity(intent);
                    }
                }.onSuccess();
                // Resolves as soon as the launch has been attempted, including when the activity
                // has already gone.
                promise.resolve(null);
            }
        });
    }

    @ReactMethod
    public void finishTop(Promise promise) {
        AppCompatActivity center = ActivityStack.getInstance().top();
        // Finishes only React Native screens that are not the home screen, so a call on home
        // leaves the stack's root in place.
        if (center instanceof RNActivity && !(center instanceof CCMHomeActivity)) {
            center.finish();
        }
    }

    @ReactMethod
    public void enterHome() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // moveTaskToBack(true) sends the whole task to the background instead of finishing
            // anything, so the app resumes where it was.
            activity.moveTaskToBack(true);
        }
    }

    public final void goWithDraw() {

        Context context = getCurrentActivity();
        if (context == null) {
            context = MainApplication.appContext;
        }

        Intent intent = new Intent(context, CCMBannerWebViewActivity.class);

        // make_url is the value retryFetchInitCfg saves from the init config. An empty value falls
        // back to the /event/make URL built from the server host.
        String value = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).getString("make_url", "");
        String data = "";
        if (TextUtils.isEmpty(value)) {
            data = ServerUrls.buildHttpsUrl("/event/make");
        } else {
            data = value;
        }
        intent.putExtra("hall_master_data", data + "&step=2");
        intent.putExtra("title", context.getString(R.string.my_income));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @ReactMethod
    public void belmeZoStep2Action() {
        Context context = getCurrentActivity();
        if (context == null) {
            context = MainApplication.appContext;
        }
        // An empty saved datingReceiveId goes straight to the withdraw page. Otherwise the confirm
        // dialog opens first, carrying that id in WithdrawCallbackImpl.
        String receiverId = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).getString("datingReceiveId", "");
        if (TextUtils.isEmpty(receiverId)) {
            goWithDraw();
        } else {
            new WithdrawConfirmDialog(getCurrentActivity(), new WithdrawCallbackImpl(this, receiverId)).show();
        }

    }

    @ReactMethod
    public void gotoCustomerService(String params) {
        CCMKeFuActivity.start(params, getCurrentActivity());
    }


    @ReactMethod
    public void toast(String msg, boolean duration) {
        // A null message shows nothing; exceptions thrown while showing the toast are printed and
        // swallowed.
        if (msg != null) {
            try {
                ToastUtil.showToast(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void loading(final boolean show, Promise promise) {
        // Only a BaseActivity can show the progress dialog, so other screens skip it, but the
        // promise still resolves true.
        if (getCurrentActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getCurrentActivity();
            handler.post(new ProgressDialogTask(show, activity));
        }
        // The promise may be null, and it is resolved without waiting for the posted dialog task.
        if (promise != null)
            promise.resolve(true);
    }

    @ReactMethod
    public void logout() {
        // Posts the shared LoginRedirectTask instance to the main thread.
        handler.post(LoginRedirectTask.instance);
    }

    @ReactMethod
    public void jumpPage(String key, String value) {
        // Routes by name only when an activity is on the stack, holding it weakly for LinkRouter.
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top != null) {
            LinkRouter.routeByName(new WeakReference<>(top), key, value);
        }
    }


    /**
     * 查询通知权限是否开启
     *
     * @param promise
     */
    @ReactMethod
    public void isNotifyPermissionOpen(Promise promise) {
        // Starts as false, so any exception from the notification manager resolves false rather
        // than rejecting.
        boolean isOpen = false;
        try {
            Context context = ContextApplication.appContext;
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            isOpen = notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        promise.resolve(isOpen);
    }

    /**
     * 跳转开关设置
     *
     * @param promise
     */
    @ReactMethod
    public void toSetNotifyPermission(Promise promise) {
        Context context = ContextApplication.appContext;
        try {
            Intent intent = new Intent();
            // Extras carry the package and uid under both the platform key names and the plain
            // app_package and app_uid names.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            AppCompatActivity top = ActivityStack.getInstance().top();
            // With no activity on the stack, nothing is launched.
            if (top != null) {
                top.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            AppCompatActivity top = ActivityStack.getInstance().top();
            if (top != null) {
                top.startActivity(intent);
            }
        }
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append("#");
        // Masking with 0xFFFFFF drops alpha, and toHexString does not pad. A color of 0xFF00A0FF
        // becomes "a0ff", giving "#a0ff".
        String colorHex = Integer.toHexString(androidx.core.content.ContextCompat.getColor(ContextApplication.appContext, R.color.main_color) & 0XFFFFFF);
        builder.append(colorHex);

        // React Native reads these constants when the module is set up, so values that change
        // later are not reflected on the JavaScript side.
        constants.put("mainColor", builder.toString());
        constants.put("privacyPolicyUrl", "http://news.policy.example/?p=4423");
        constants.put("channel", LoginManager.getInstance().channel);
        constants.put("app", "meetu");
        constants.put("host", ServerUrls.getHttpsHost());
        constants.put("hostnews", ServerUrls.apiHosts.get("news"));
        constants.put("imageDomain", ServerUrls.apiHosts.get("image"));
        constants.put("isProduction", Boolean.TRUE);
        constants.put("versionRN", "0.63.3");
        constants.put("appName", ContextApplication.appContext.getString(R.string.app_name));
        constants.put("versionCode", 312);
        constants.put("versionName", "1.3.312");

        // The launcher icon is decoded and sent to JavaScript as a Base64 string.
        Bitmap drawable = BitmapFactory.decodeResource(ContextApplication.appContext.getResources(), R.mipmap.ic_launcher);

        constants.put("ic_launcher_base64", ImageUtil.bitmapToBase64(drawable));

        // styleType is "3" for the Hjhy and Xy chat apps and when isYLChat holds. Otherwise it is
        // "2" if isAnyChatApp is true, and "1" if not.
        if (!LoginManager.getInstance().isHjhyChat() && !LoginManager.getInstance().isXyChat()) {
            LoginManager manager = LoginManager.getInstance();
            boolean isYLChat;
            try {
                // Checks the package name. If that throws, the channel range 830000 to 839999
                // decides instead; for example, channel 835000 gives "3".
                isYLChat = ContextApplication.appContext.getPackageName().toLowerCase().equals("com.yulian.chat");
            } catch (Exception ex) {
                int channel = manager.channel;
                isYLChat = channel >= 830000 && channel < 840000;
            }
            if (!isYLChat) {
                if (LoginManager.getInstance().isAnyChatApp()) {
                    constants.put("styleType", "2");
                } else {
                    constants.put("styleType", "1");
                }
                return constants;
            }
        }
        constants.put("styleType", "3");
        return constants;
    }

    @ReactMethod
    public void getPublicKeys(Promise promise) {
        // Common params go in first, so the channel, _app and _buvid put afterwards replace any
        // same-named entries.
        WritableMap writableMap = Arguments.createMap();
        Set<Map.Entry<String, String>> sets = CommonParams.getCommonParams().entrySet();
        for (Map.Entry<String, String> item : sets) {
            writableMap.putString(item.getKey(), item.getValue());
        }
        writableMap.putString("channel", "" + LoginManager.getInstance().channel);
        LoginManager.getInstance().getApplication();
        writableMap.putString("_app", "meetu");
        writableMap.putString("_buvid", DeviceRestClient.getSavedBuvid());
        promise.resolve(writableMap);
    }

    /**
     * 获取角标数据
     *
     * @param tag
     * @param promise
     */
    @ReactMethod
    public void getUnreadCount(int tag, Promise promise) {
        BadgeManager instance = BadgeManager.getInstance();
        // Badge counts are looked up by tag; an unknown tag resolves 0.
        CountItem countItem = instance.items.get(tag);
        promise.resolve(countItem != null ? countItem.count : 0);
    }

    /**
     * 校验本地视频时长并取首帧图片
     *
     * @param path
     * @param promise
     */
    @ReactMethod
    public void checkLocalVideoShow(String path, Promise promise) {
        try {
            Uri videoUri = Uri.parse(path);
            // Turns the content Uri into a file path. An empty path is rejected with the same
            // message as a bad duration.
            String realPath = CommonParams.getRealPathFromUri(getReactApplicationContext(), videoUri);
            if (!TextUtils.isEmpty(realPath)) {
                String videoName = realPath.substring(realPath.lastIndexOf("/") + 1);
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                //根据路径设置数据源
                mmr.setDataSource(realPath);
                // Duration comes back in milliseconds as a string. A missing value counts as 0,
                // and non-numeric text throws into the catch, which rejects with its message.
                String secondChars = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                mmr.release();

                int time = TextUtils.isEmpty(secondChars) ? 0 : Integer.valueOf(secondChars);
                // Accepts 4500 ms to 18000 ms inclusive. For example, 4499 and 18001 are rejected,
                // and 4500, 15000 and 18000 pass.
                if (time < 4500 || time > 18000) {
                    promise.reject(new Throwable("请选择一段5~15秒的视频"));
                } else {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    // The frame is read from a second retriever opened on the original Uri through
                    // the app context, not on the resolved path.
                    media.setDataSource(ContextApplication.appContext, Uri.parse(path));
                    // getFrameAtTime takes microseconds, so 2 asks for a frame at the very start
                    // of the video.
                    Bitmap frameAtTime = media.getFrameAtTime(2);
                    media.release();

                    promise.resolve("file://" + CommonParams.saveBitmapToFile(new Random().nextInt(1000) + ".png", frameAtTime));
                }
            } else {
                promise.reject(new Throwable("请选择一段5~15秒的视频"));
            }
        } catch (Exception ex) {
            promise.reject(new Throwable(ex.getMessage()));
        }
    }

    @ReactMethod
    public void startVideoCrop(final ReadableMap options, final Promise promise) {

        // The launch runs only when PermissionHelper reports success for both storage permissions.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onSuccess() {
                try {
                    // The promise is stored before the crop screen starts, so it is already set
                    // when that screen's result comes back.
                    cropPromise = promise;
                    AppCompatActivity top = ActivityStack.getInstance().top();
                    if (top != null) {
                        Intent intent = new Intent(top, CCMVideoCropTrimActivity.class);
                        Uri videoUri = Uri.parse(options.getString("uri"));

                        String realPath = CommonParams.getRealPathFromUri(ContextApplication.appContext, videoUri);

                        intent.putExtra("path", realPath);

                        MediaMetadataRetriever retr = new MediaMetadataRetriever();

                        String width;
                        String height;
                        try {
                            // The finally block releases the retriever even when setDataSource
                            // throws.
                            retr.setDataSource(realPath);
                            width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        } finally {
                            retr.release();
                        }

                        // NumberFormatException from a missing dimension is an
                        // IllegalArgumentException, so the catch below resets cropPromise and
                        // rejects.
                        intent.putExtra("width", Integer.parseInt(width));
                        intent.putExtra("height", Integer.parseInt(height));

                        top.startActivityForResult(intent, 189);
                    }
                } catch (IllegalArgumentException | IOException ex) {
                    ex.printStackTrace();
                    cropPromise = null;
                    promise.reject(ex);
                }
            }
        };
        PermissionHelper.requestPermissions(permissionCallback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * upload to qiniu
     *
     * @param uri
     * @param uploadToken
     * @param mimeType
     * @param promise
     */
    @ReactMethod
    public void upLoadQiniu(String uri, String uploadToken, String mimeType, final Promise promise) {
        String realPath = CommonParams.getRealPathFromUri(ContextApplication.appContext, Uri.parse(uri));
        // A new UploadManager with default configuration is built for each call.
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config);

        // The key is the session uid followed by the current millis as plain digits; for example
        // count 7 and millis 123456 give "7123456".
        String key = SessionState.getInstance().uid + "" + System.currentTimeMillis();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // In the Qiniu SDK the third argument turns on CRC checking; progress reports are ignored,
        // and the signal never cancels the upload.
        UploadOptions uploadOptions = new UploadOptions(stringStringHashMap, mimeType, true, ProgressIgnoreHandler.instance, NeverCancelledSignal.instance);

        // UploadResultHandler settles the promise and receives the key that was used and the
        // message to use on failure.
        uploadManager.put(realPath, key, uploadToken,
                new UploadResultHandler(promise, key, "提交失败，请重新提交"), uploadOptions);
    }

    @ReactMethod
    public void currentIsHomeActivity(Promise promise) {
        AppCompatActivity center = ActivityStack.getInstance().top();
        // Resolves true only when the top activity is the home screen, and false when the stack is
        // empty.
        promise.resolve(center instanceof CCMHomeActivity);
    }

    public static boolean initAdolescentModel = false;

    /**
     * Returns true while the flag set by initAdolescentModel is false, and false once it has been
     * set to true.
     */
    public static boolean isInAdolescentModel() {
        return !initAdolescentModel;
    }

    @ReactMethod
    public void notifyGetPoint(Promise promise) {
        try {
            AppCompatActivity center = ActivityStack.getInstance().top();
            // Hands the promise to whatever handles event 2008, and only while home is on top.
            // Exceptions are swallowed.
            if (center instanceof CCMHomeActivity) {
                EventBus.post(2008, promise);
            }
        } catch (Exception ex) {

        }
    }

    @ReactMethod
    public void msgTabMoreFunc() {
        // Posts the current millis as a string, so each call carries a different value.
        EventBus.postSticky(2009, System.currentTimeMillis() + "");
    }

    @ReactMethod
    public void nativeRefreshTracePoint() {
        EventBus.postSticky(2000, "");
    }

    /**
     * Stays false until JavaScript reports that its routes are registered; until then,
     * passRoute2RN holds pushRouteContent back.
     */
    private static boolean rnRouteRegistOver = false;
    public static WritableMap pushRouteContent = null;

    @ReactMethod
    public void rnRouteRegistOver(Promise promise) {
        rnRouteRegistOver = true;
        passRoute2RN();
    }

    /**
     * Emits at most once per stored content, because it clears the field after sending. For
     * example, content stored before registration waits, and the rnRouteRegistOver call then
     * delivers it.
     */
    public static void passRoute2RN() {
        if (rnRouteRegistOver && pushRouteContent != null) {
            EventEmitterModule.emitEvent("pushRouteContent", pushRouteContent);
            pushRouteContent = null;
        }
    }

    @ReactMethod
    public void askInitCfg(Promise promise) {
        askInitCfg(false, promise);
    }

    @ReactMethod
    public void forceToAskInitCfg(Promise promise) {
        askInitCfg(true, promise);
    }

    private void retryFetchInitCfg(Promise promise) {
        // Inside the 1000 ms window of a running request, a caller gets the non-real fallback at
        // once. For example, a start at t=0 and a call at t=500 gives the fallback, while a call
        // at t=1200 sends a new request even if the first is still running.
        if (isLoadInitCfg && System.currentTimeMillis() - lastLoadInitCfgTime < 1000) {
            if (promise != null)
                retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
            return;
        }

        lastLoadInitCfgTime = System.currentTimeMillis();
        isLoadInitCfg = true;

        // The captured generation lets a response notice it is stale. A later request, or
        // resetInitCfg, raises the counter. For example, if request 3 is sent and then request 4
        // or a reset follows, request 3's callback sees 3 != 4 and returns after resolving only its
        // own caller, if any, with the fallback config, without touching prefs.
        final int myCount = ++loadInitCfgCount;

        HashMap<String, String> params = CommonParams.getCommonParams();
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-2/cfg/initCfg"), requestParams, new LegacyJsonResponseHandler(InitCfgResponse.class) {


            @Override
            public void onFailure(Throwable e) {
                // The loading flag is cleared before the generation check, so even a stale reply
                // opens the way for the next request.
                isLoadInitCfg = false;
                if (myCount != loadInitCfgCount) {
                    if (promise != null)
                        retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
                    return;
                }

                // For the current generation, a failure delivers the non-real fallback. With a
                // null promise, that fallback resolves the waiting list, or is cached if the list
                // is empty.
                retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                isLoadInitCfg = false;
                if (myCount != loadInitCfgCount) {
                    if (promise != null)
                        retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
                    return;
                }
                // Only result 1 with non-null data is used; every other reply delivers the
                // non-real fallback.
                if (response.getResult() == 1) {
                    InitCfgResponse initCfgResponse = (InitCfgResponse) response;
                    if (initCfgResponse.getData() == null) {
                        retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
                        return;
                    }
                    Context context = ContextApplication.appContext;
                    PrefsStore spUtils = new PrefsStore(context, "file_settings");

                    InitCfgResponse.InitCfgData result = initCfgResponse.getData();
                    // Marked real so askInitCfg serves it from cache without another request.
                    result.setReal(true);

                    // Waiting callers are resolved before the preferences and session writes below
                    // run.
                    retryFetchInitCfgResult(promise, result);

                    RecentContactUtils.cacheSystemFriends(result);

                    // The hidden-call flag is saved and also applied to the call menu right away.
                    spUtils.put("hide_audio_and_video_calls", initCfgResponse.getData().isHiddencall());
                    AVChatHelper.initCallMenu(initCfgResponse.getData().isHiddencall());

                    spUtils.put("use_avl", initCfgResponse.getData().isUse_avl());
                    spUtils.put("pay_get_avl_token", initCfgResponse.getData().isPay_get_avl_token());
                    spUtils.put("withdraw_get_avl_token", initCfgResponse.getData().isPay_get_avl_token());

                    // Null or empty strings are stored as "", so readers such as goWithDraw only
                    // need an emptiness check.
                    spUtils.put("invite_url", TextUtils.isEmpty(initCfgResponse.getData().getInvite_url()) ? "" : initCfgResponse.getData().getInvite_url());
                    spUtils.put("invite_tips", TextUtils.isEmpty(initCfgResponse.getData().getInvite_tips()) ? "" : initCfgResponse.getData().getInvite_tips());
                    spUtils.put("make_url", TextUtils.isEmpty(initCfgResponse.getData().getMake_url()) ? "" : initCfgResponse.getData().getMake_url());

                    spUtils.put("match_channel_type", initCfgResponse.getData().getMatch_channel_type());
                    spUtils.put("video_call_mode", initCfgResponse.getData().getVideo_call_mode());

                    Context prefsContext = ContextApplication.appContext;
                    if (prefsContext == null) {
                        prefsContext = MainApplication.appContext;
                    }

                    SharedPreferences.Editor editor = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                    // recharge_type is 1 when the default pay is exactly "wechatpay", and 0
                    // otherwise, including for null.
                    editor.putInt("recharge_type", "wechatpay".equals(initCfgResponse.getData().getDefault_pay()) ? 1 : 0);
                    PrefsStore.EditorCompat.apply(editor);

                    // Gift quota and the new-user guide status are kept in SessionState for the
                    // rest of the session.
                    SessionState.getInstance().giftQuota = initCfgResponse.getData().getGift_quota();
                    SessionState.getInstance().newUserGuideStatus = initCfgResponse.getData().getNew_user_guide_status();
                } else
                    retryFetchInitCfgResult(promise, new InitCfgResponse.InitCfgData(false));
            }
        });
    }

    private void retryFetchInitCfgResult(Promise promise, InitCfgResponse.InitCfgData data) {
        // A null promise sends data through the shared list, which resolves every waiting caller
        // or caches data when none wait. A given promise gets its own one-element list, so the
        // data goes only to that caller and initCfg is not updated.
        if (promise == null) {
            promiseInitCfg(data);
        } else {
            List<Promise> list = new ArrayList<>();
            list.add(promise);
            promiseInitCfg(data, list);
        }
    }

    private void askInitCfg(boolean forceLoadNet, Promise promise) {

        // Runs on the main thread, so initCfg, the waiting list and the counters are read there
        // together with promiseInitCfg and resetInitCfg.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                if (null != initCfg) {
                    initCfg.getMatchtask_countdown();
                    // A cached real config is serialized and resolved at once unless a refresh is
                    // forced. A forced call, or a cached non-real fallback, fetches again for this
                    // caller alone.
                    if (initCfg.isReal() && !forceLoadNet) {
                        String s = com.alibaba.fastjson.JSON.toJSONString(initCfg);
                        promise.resolve(s);
                    } else {
                        retryFetchInitCfg(promise);
                    }
                } else {
                    // With nothing cached, the caller joins the waiting list, and the fetch runs
                    // with a null promise so its result resolves the whole list.
                    initCfgPromiseList.add(promise);
                    retryFetchInitCfg(null);
                }
            }
        });

    }

    /**
     * Time of the last started init-config request, used for the 1000 ms window in
     * retryFetchInitCfg.
     */
    private static long lastLoadInitCfgTime = 0;

    /**
     * Delivers data through the static waiting list, either to the queued askInitCfg callers or
     * into the cache.
     */
    public static void promiseInitCfg(final InitCfgResponse.InitCfgData data) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                promiseInitCfg(data, initCfgPromiseList);
            }
        });
    }

    public static void promiseInitCfg(final InitCfgResponse.InitCfgData data, final List<Promise> promiseList) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                data.isReal();
                data.getMatchtask_countdown();
                // Data is cached only when nobody is waiting. Otherwise it is serialized once,
                // each promise gets the same JSON string, and the list is emptied. So after
                // resolving queued callers, initCfg stays as it was, and the next askInitCfg
                // fetches again.
                if (promiseList.isEmpty()) {
                    initCfg = data;
                } else {
                    String toJson = com.alibaba.fastjson.JSON.toJSONString(data);
                    for (Promise promise : promiseList) {
                        promise.resolve(toJson);
                    }
                    promiseList.clear();
                }
            }
        });
    }

    public static void resetInitCfg() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Drops the waiting promises and the cache, and raises the counter so any request
                // still in flight is seen as stale when it answers.
                initCfgPromiseList.clear();
                initCfg = null;
                ++loadInitCfgCount;
            }
        });
    }

    @ReactMethod
    public void detectUpdate() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        StringBuilder append = new StringBuilder().append(LoginManager.getInstance().channel).append("");
        // Replaces any channel from the common params with LoginManager's channel as a string.
        params.put("channel", append.toString());
        RequestParams requestParams = new RequestParams(params);

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/check/update_version"), requestParams, new LegacyJsonResponseHandler(CheckUpdateResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    CheckUpdateResponse updateResponse = (CheckUpdateResponse) response;
                    if (updateResponse.getData() != null) {
                        // updateType above 1 shows an update dialog the user cannot dismiss by
                        // tapping outside or pressing back. A value of 1 shows the up-to-date
                        // toast, and 0 or less does nothing.
                        if (updateResponse.getData().getUpdateType() > 1) {
                            AppCompatActivity top = ActivityStack.getInstance().top();
                            if (top == null) {
                                return;
                            }
                            // The version label gets a "V" prefix; for example, "1.3.4" is shown
                            // as "V1.3.4".
                            UpdateDialog dialog = new UpdateDialog(top,
                                    StringBuildHelper.newBuilderWithString("V").append(updateResponse.getData().getNewestVersion()).toString(),
                                    updateResponse.getData().getUpdateMessage(), updateResponse.getData().getUpdateType(),
                                    updateResponse.getData().getUpdateUrl(), updateResponse.getData().getJumpUrl());

                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (updateResponse.getData().getUpdateType() == 1) {//已经是最新版本
                            ToastUtil.showToast("当前已是最新版本");
                        }

                    }
                }
            }
        });
    }

    @ReactMethod
    public void showGreetUseUpDialog(String message, String vipTips, String vipJump, boolean isVip, String title) {
        // The dialog is built and shown on the main thread by ShowDialogTask.
        handler.post(new ShowDialogTask(message, vipTips, vipJump, isVip, title));
    }

    @ReactMethod
    public void jumpHome(Promise promise) {
        ActivityStack.finishAboveHome();
    }

    /**
     * RN 调用打开权限设置
     *
     * @param permissions
     */
    @ReactMethod
    public void showPermissionSettingDialog(ReadableArray permissions) {
        // Only string entries are kept; for example, ["a", 3, "b"] becomes ["a", "b"].
        List<Object> arrays = CommonParams.readableArrayToList(permissions);
        ArrayList<String> stringArrayList = new ArrayList<String>();

        for (int i = 0; i < arrays.size(); i++) {
            Object object = arrays.get(i);
            if (object instanceof String) {
                stringArrayList.add((String) object);
            }
        }

        PermissionSettings.showPermissionRationale(getCurrentActivity(), stringArrayList, null);
    }


    @ReactMethod
    public void isChating(Promise promise) {
        // Resolves the strings "in" while the AV chat manager is busy and "out" otherwise.
        promise.resolve(AvChatManager.getInstance().isBusy() ? "in" : "out");
    }

    @ReactMethod
    public void dialogUpdate(String json, final Promise promise) {
        AppCompatActivity top = ActivityStack.getInstance().top();

        Update data = com.alibaba.fastjson.JSON.parseObject(json, Update.class);

        // A dialog is shown only for updateType above 1 with an activity on top, and the promise
        // then waits until the dialog is dismissed. In every other case, it resolves "true" at
        // once.
        if (data.getUpdateType() > 1 && top != null) {
            UpdateDialog dialog = new UpdateDialog(top,
                    StringBuildHelper.newBuilderWithString("V").append(data.getNewestVersion()).toString(),
                    data.getUpdateMessage(), data.getUpdateType(),
                    data.getUpdateUrl(), data.getJumpUrl());

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    promise.resolve("true");
                }
            });
            dialog.show();

        } else {
            promise.resolve("true");
        }
    }

    @ReactMethod
    public void spPut(String name, String key, Object value) {
        Context context = getReactApplicationContext();
        if (context == null)
            context = MainApplication.appContext;
        // A null value writes nothing and returns before the editor is opened.
        if (null == value) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // The stored type follows the runtime class of the value. Any other class is stored by its
        // toString, so a Double 2.5 is saved as the string "2.5".
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        PrefsStore.EditorCompat.apply(editor);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.Api.
        return "Api";
    }

    @ReactMethod
    public void post(String uri, ReadableMap map, final Promise promise) {

        // Common params are filled first, so keys from JavaScript with the same name replace them.
        // paramsRAW keeps only the caller's keys, with their original typed values, for the
        // response interceptor.
        HashMap<String, String> params = CommonParams.getCommonParams();
        HashMap<String, Object> paramsRAW = new HashMap<String, Object>();

        boolean hasAnticode = false;
        if (null != map) {
            ReadableMapKeySetIterator it = map.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                Object value = CommonParams.getValue(map, key);
                // The mere presence of the anticode key selects postWithAnticode, even when its
                // value is null and it is left out of the params.
                if (TextUtils.equals("anticode", key))
                    hasAnticode = true;
                // Null values are dropped from both maps, so they are never sent as the text
                // "null".
                if (null != value) {
                    params.put(key, value.toString());
                    paramsRAW.put(key, value);
                }
            }
        }

        if (hasAnticode) {
            // An empty antiCode here means the params keep whatever anticode came from JavaScript,
            // and the request still ends in realPost.
            postWithAnticode(params, uri, promise, paramsRAW, 0, "", "");
        } else {
            realPost(uri, promise, params, paramsRAW);
        }
    }

    @ReactMethod
    public void readPublicParams(Promise promise) {
        WritableMap writableMap = Arguments.createMap();
        Set<Map.Entry<String, String>> sets = CommonParams.getCommonParams().entrySet();
        for (Map.Entry<String, String> item : sets) {
            writableMap.putString(item.getKey(), item.getValue());
        }
        promise.resolve(writableMap);
    }

    public void postWithAnticode(Map params, String uri, Promise promise, Map paramsRAW, int callCount, String tip, String antiCode) {
        // A non-empty antiCode replaces the anticode already in params before posting.
        if (!TextUtils.isEmpty(antiCode))
            params.put("anticode", antiCode);
        realPost(uri, promise, params, paramsRAW);
    }

    private void realPost(String uri, final Promise promise, Map<String, String> params, final Map<String, Object> paramsRAW) {
        // One result map per request, filled once by resolveWithHeaders.
        final WritableMap result = Arguments.createMap();

        final RequestParams requestParams = new RequestParams(params);
        String url = ServerUrls.buildHttpsUrl(uri);

        DeviceRestClient.postWithBuvid(url, requestParams, new TextHttpResponseHandler() {

            // Resolves with {statusCode, response, headers}. Headers are flattened into a map, so
            // when names repeat, the last value wins.
            private void resolveWithHeaders(int statusCode, Header[] headers, String responseString) {
                result.putInt("statusCode", statusCode);
                result.putString("response", responseString);

                WritableMap headersMap = new WritableNativeMap();
                if (null != headers && headers.length > 0) {
                    for (Header one : headers) {
                        headersMap.putString(one.getName(), one.getValue());
                    }
                }
                result.putMap("headers", headersMap);
                promise.resolve(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The promise error code is the status as text, for example "500", and the body is
                // passed as the message.
                promise.reject(String.valueOf(statusCode), responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A status outside 200 to 299 that still reaches onSuccess is rejected with an
                // IOException.
                if (statusCode < 200 || statusCode >= 300) {
                    promise.reject(String.valueOf(statusCode), responseString, new IOException());
                    return;
                }

                // When the interceptor does not take the response, it is resolved normally. When
                // it does, the caller gets it only if the request params had needResult set to
                // "true" in any letter case; otherwise nothing is resolved here.
                if (!ResponseInterceptors.handleResponse(responseString, paramsRAW)) {
                    resolveWithHeaders(statusCode, headers, responseString);
                } else {
                    if ("true".equalsIgnoreCase((String) params.get("needResult"))) {
                        resolveWithHeaders(statusCode, headers, responseString);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void uploadIDCardImage(String imageUri, String postion, final Promise promise) throws IOException {

        final HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getVersionCode());
        params.put("postion", postion);

        // The callback is stored on the shared FileUploader instance, so starting another upload
        // before this one answers replaces it.
        FileUploader.getInstance().callback = new FileUploader.CallbackHolder() {
            @Override
            public void onResponse(int statusCode, String responseString) {
                try {
                    // An empty body that parses to null and malformed JSON both reject with the
                    // same fixed message. Result 1 resolves true, and any other result rejects
                    // with the server message.
                    UserCenterResponse response = new Gson().fromJson(responseString, UserCenterResponse.class);
                    if (response == null) {
                        promise.reject(new Exception("上传身份证失败"));
                    } else {
                        if (response.getResult() == 1) {
                            promise.resolve(true);
                        } else {
                            promise.reject(new Exception(response.getMsg()));
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    promise.reject(new Exception("上传身份证失败"));
                }

            }

            @Override
            public void onProgress(int info) {

            }

            @Override
            public void onStart(int percent) {

            }
        };
        FileUploader.getInstance().upload(
                FileUtils.getBytesFromUri(ContextApplication.appContext, imageUri),
                System.currentTimeMillis() + String.valueOf(SessionState.getInstance().uid),
                "photo", ServerUrls.buildHttpsUrl("/account/uploadIDcard"), params);
    }

    @ReactMethod
    public void uploadRecord(String duration, String path, final Promise promise) {
        File file = new File(path);
        final HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("deviceSystemName", "android");
        params.put("version_code", "" + LoginManager.getInstance().getVersionCode());
        params.put("duration", duration);
        params.put("size", "" + file.length());
        params.put("type", "2");

        FileUploader uploader = FileUploader.getInstance();
        // The current activity is cast to BaseActivity, and its loading dialog is shown before the
        // upload starts.
        final BaseActivity activity = (BaseActivity) getCurrentActivity();
        activity.loading();

        uploader.callback = new SaveCallback() {
            @Override
            public void onResponse(int statusCode, String responseString) {
                // SaveResultTask handles the reply on the main thread with the callback, the
                // activity, the body and the promise; SaveCallback gives it the module.
                handler.post(new SaveResultTask(this, activity, responseString, promise));
            }

            @Override
            public void onProgress(int info) {

            }

            @Override
            public void onStart(int percent) {

            }
        };

        // The file name is millis followed by the session uid and ".wav", for example
        // "1234567.wav" for millis 12345 and count 67.
        uploader.uploadFile(file,
                System.currentTimeMillis() + SessionState.getInstance().uid + ".wav",
                "msg", ServerUrls.buildHttpsUrl("/social/autoreply/add"), params, "audio/wav");

    }

    @ReactMethod
    public void withDrawCheck(Promise promise) {
        Context context = MainApplication.appContext;
        if (null == context) {
            context = MainApplication.appContext;
        }
        // Reads the flag written by retryFetchInitCfg; it defaults to false when it has never been
        // saved.
        Object enableAntianFromSp = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                .getBoolean("withdraw_get_avl_token", false);
        // Boxing true always yields the shared Boolean.TRUE instance, so this identity test
        // matches exactly when the saved flag is true.
        boolean enableAntian = enableAntianFromSp == Boolean.TRUE;

        String log = "withDrawCheck: enableAntian " + enableAntian +
                ", enableAntianFromSp: " + enableAntianFromSp;


        // With the flag off, it resolves at once. With it on, it resolves only after
        // DeviceIdHelper's withdraw-scene check runs the runnable.
        if (!enableAntian) {
            promise.resolve(true);
            return;
        }

        DeviceIdHelper.checkAndExecute(DeviceIdHelper.RiskScene.WITHDRAW, new Runnable() {
            @Override
            public void run() {
                promise.resolve(true);
            }
        });
    }

    @ReactMethod
    public void StartRecharge(final int type, final int uid, final int money, final String orderId, final String product, final Promise promise) {
        Context context = MainApplication.appContext;
        if (null == context) {
            context = MainApplication.appContext;
        }
        Object enableAntianFromSp = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                .getBoolean("pay_get_avl_token", false);
        boolean enableAntian = enableAntianFromSp == Boolean.TRUE;

        String log = "StartRecharge: enableAntian " + enableAntian +
                ", enableAntianFromSp: " + enableAntianFromSp;

        // With the pay flag off, payment starts immediately. With it on, payment starts inside the
        // runnable passed to the pay-scene check.
        if (!enableAntian) {
            PayUntils.instance.startPay(type, uid, money, orderId, product, promise);
            return;
        }

        DeviceIdHelper.checkAndExecute(DeviceIdHelper.RiskScene.PAY, new Runnable() {
            @Override
            public void run() {
                PayUntils.instance.startPay(type, uid, money, orderId, product, promise);
            }
        });

    }

    @ReactMethod
    public void clearCacheDialog(Promise promise) {
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top != null) {
            MessageDialog dialog = new MessageDialog(top);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentText("是否确认清除？");
            // OK posts ClearCacheTask to the main thread with the activity, the promise and the
            // dialog; cancel goes through DismissClickListener, which also gets the promise.
            dialog.setPositiveButton(top.getResources().getString(R.string.btn_ok),
                    view -> handler.post(new ClearCacheTask(top, promise, dialog)));
            dialog.setNegativeButton(top.getResources().getString(R.string.btn_cancel), new DismissClickListener(dialog, promise));
            dialog.show();
        }
    }

    @ReactMethod
    public void getAppCacheSize(Promise promise) {
        try {
            AppCompatActivity top = ActivityStack.getInstance().top();
            if (top != null) {
                // Resolves the total cache size computed from the top activity; an exception
                // rejects the promise.
                promise.resolve(CommonParams.getTotalCacheSize(top));
            }
        } catch (Exception ex) {
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void getUserChatRoomInfo(String roomId) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The room id is sent under the key roomid on top of the common params.
        params.put("roomid", roomId);
        RequestParams requestParams = new RequestParams(params);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), requestParams, new LegacyJsonResponseHandler(ChatRoomUserInfoResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    ChatRoomUserInfoResponse userInfoResponse = (ChatRoomUserInfoResponse) response;
                    if (userInfoResponse.getData() != null) {
                        ChatRoomUserInfoResponse.ChatRoomUserInfo info = userInfoResponse.getData();
                        // Copies the room info into HallMasterData; the info's push stream goes
                        // into the pull_stream field. Failures and replies without data do
                        // nothing.
                        HallMasterData hallMasterData = new HallMasterData();
                        hallMasterData.setRoomid(info.getRoomid());
                        hallMasterData.setNumid(info.getNumid());
                        hallMasterData.setAppface(info.getMasterIcon());
                        hallMasterData.setNickname(info.getMasterName());
                        hallMasterData.setRoomname(info.getRoomname());
                        hallMasterData.setChatRoomid(info.getChatRoomid());
                        hallMasterData.setPull_stream(info.getPushStream());
                        hallMasterData.setRoombg(info.getRoombg());
                        LinkRouter.enterLiveRoom(new WeakReference<>(getCurrentActivity()), hallMasterData, false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @ReactMethod
    public void onkeyBindPhone() {
        AppCompatActivity top = ActivityStack.getInstance().top();
        if (top != null) {
            // Opens the one-key login dialog on the top activity with the argument 100.
            OneKeyLoginUi.getInstance().showOneKeyLoginDialog(top, 100);
        }
    }

    @ReactMethod
    public void openDialog(String type, String content, Promise promise) {
        // Unknown types show nothing but still resolve true.
        switch (type) {
            case "realnameAuth":
                new RealNameAuthDialog(getCurrentActivity(), "去实名认证", content, null).show();
                break;
            case "recharge": {
                Activity top = ActivityStack.getInstance().top();
                if (top != null) {
                    top.startActivity(CCMRechargeDialogActivity.createIntentForScenario(top, null));
                    // The recharge screen slides in from the bottom; the transition is set right
                    // after startActivity.
                    top.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            }
            case "videoAuth":
                new VideoAuthDialog(getCurrentActivity(), "去视频认证", content, null).show();
                break;
            default:
                break;
        }
        if (promise != null)
            promise.resolve(true);
    }

    /**
     * Sends a scene change as a custom P2P message to SessionHelper.reportAccount. It does so only
     * when the chat status is not -1, a user is signed in with sex >= 1, and the scene differs
     * from the one recorded. Repeating the current scene sends nothing.
     */
    @ReactMethod
    public void report(String scene) {
        // A network type of -1, a signed-out user or a sex value below 1 clears currentScene
        // instead, so the next report sends even an unchanged scene.
        int status = ChatHelper.getNetworkType(ContextApplication.appContext);
        if (status != -1 && SessionState.getInstance().signedIn && SessionState.getInstance().sex >= 1) {
            Scene current = SessionHelper.currentScene;
            // Compares against the recorded scene's label. With "chat" recorded, report("chat")
            // sends nothing, while report("live") sends.
            if (current == null || !scene.equals(current.label)) {
                SystemTipsAttachment attachment = new SystemTipsAttachment(232);
                MessageSender.fillCommonFields(attachment);
                attachment.setScene(scene);
                IMMessage message = MessageBuilder.createCustomMessage(SessionHelper.sessionId, SessionTypeEnum.P2P, attachment);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableHistory = true;
                config.enableSelfSync = false;
                config.enableUnreadCount = false;
                message.setConfig(config);
                AVChatHelper.sendMessage(message, false);
                // The recorded scene is updated only for the listed labels. An unknown label still
                // sends a message but keeps the old scene, so repeating it sends again.
                switch (scene) {
                    case "active":
                        SessionHelper.currentScene = Scene.active;
                        break;
                    case "background":
                        SessionHelper.currentScene = Scene.background;
                        break;
                    case "dialog":
                        SessionHelper.currentScene = Scene.dialog;
                        break;
                    case "normal":
                        SessionHelper.currentScene = Scene.normal;
                        break;
                    case "recharge":
                        SessionHelper.currentScene = Scene.recharge;
                        break;
                    case "watchlive":
                        SessionHelper.currentScene = Scene.watchlive;
                        break;
                    case "busy":
                        SessionHelper.currentScene = Scene.busy;
                        break;
                    case "call":
                        SessionHelper.currentScene = Scene.call;
                        break;
                    case "chat":
                        SessionHelper.currentScene = Scene.chat;
                        break;
                    case "live":
                        SessionHelper.currentScene = Scene.live;
                        break;
                    default:
                        break;
                }
            }
        } else {
            SessionHelper.currentScene = null;
        }
    }

    @ReactMethod
    public void toWeb(String url, String title) {
        // The intent is built even when no activity is current, but it is only started when one
        // exists.
        Intent intent = new Intent(getCurrentActivity(), CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data", url);
        intent.putExtra("title", title);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    @ReactMethod
    public void track(String event, String data) {
        try {
            // The data string is parsed only to check that it is JSON; parse errors are swallowed
            // and nothing is sent.
            new JSONObject(data);
            Analytics.getInstance();
        } catch (JSONException ex) {
            ex.toString();
        }
    }
}
