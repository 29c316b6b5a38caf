/*
 * Permission callback used by the React Native bridge to start a video match and report back
 * through a Promise. On grant, it checks the call state and the uiData param, then posts to the
 * videoMatch check endpoint. On success, its listener picks a match screen by payload.type and,
 * for type 2, by a stored channel type. It hands the promise to that screen inside sticky event
 * 2003 and launches it. Loading on host.module is switched on at entry and off again on the
 * early-return and listener paths.
 */
package app.rn.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.commonLib.util.toast.ToastUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.biz.dating.NewBelmeZoActivity;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.start.ManTrtcBelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.start.NewGirlTrtcBelmeZoActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import app.avchat.ui.AvChatManager;
import app.pay.recharge.dialog.MatchStartCallback;
import app.pay.recharge.dialog.BelmeZoViewModel;
import app.live.push.RtcCallController;
import app.live.push.PushController;
import app.ui.permission.PermissionCallback;
import app.core.async.EventBus;
import app.core.async.ThreadUtils;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public class VideoMatchPromiseCallback extends PermissionCallback {
    /**
     * Raw arguments from JavaScript, read for uiData, scenario, tagId and openCamera.
     */
    public final ReadableMap params;
    public final ManEmitterSubscriber host;
    public final Promise promise;
    /**
     * Only its type is read. Types 2 and 1 select the two screen families; anything else shows an
     * error toast.
     */
    public final ApiModule.BelmeZoRequest payload;

    public VideoMatchPromiseCallback(ManEmitterSubscriber host, ReadableMap params, ApiModule.BelmeZoRequest payload, Promise promise) {
        this.host = host;
        this.params = params;
        this.payload = payload;
        this.promise = promise;
    }

    @Override
    public void onFailed() {
        super.onFailed();
        // Clears loading and rejects the promise when permission is denied.
        host.module.loading(false, null);
        promise.reject("permission_denied", "permission denied", null);
    }

    @Override
    public void onSuccess() {
        try {
            // Loading is switched on before any check, so each early return below switches it off
            // again.
            host.module.loading(true, null);
            // An active call stops the flow with an "in a call" toast before any request is made.
            if (AvChatManager.getInstance().isInCall()) {
                host.module.loading(false, null);
                ToastUtils.show("当前正在通话中");
                return;
            }
            String uiData = this.params.getString("uiData");
            // uiData is required; null or empty ends here with a parameter-error toast. The other
            // keys fall back to defaults.
            if (uiData == null || "".equals(uiData)) {
                host.module.loading(false, null);
                ToastUtils.show("参数错误,请稍后重试");
                return;
            }
            // Optional keys default to empty strings, and openCamera defaults to true when absent.
            // For example, params {uiData:"x"} give scenario "", tag_id "" and cameraStatus true.
            String scenario = this.params.hasKey("scenario") ? this.params.getString("scenario") : "";
            String tag_id = this.params.hasKey("tagId") ? this.params.getString("tagId") : "";
            boolean cameraStatus = this.params.hasKey("openCamera") ? this.params.getBoolean("openCamera") : true;
            // The listener runs only after the check request below returns, reading the final
            // locals captured here.
            BelmeZoViewModel.MatchEvents.MatchListener videoMatchCheckListener = new BelmeZoViewModel.MatchEvents.MatchListener() {
                @Override
                public void onMatched() {
                    host.module.loading(false, null);
                    if (payload.type == 2) {
                        Context context = host.module.getCurrentActivity();
                        // Preferences fall back to the application context when no activity is
                        // current. The launch below still uses getCurrentActivity().
                        Context prefsContext = context == null ? MainApplication.instance : context;
                        SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("file_settings", Context.MODE_PRIVATE);
                        // match_channel_type defaults to 2, so with nothing stored the TRTC branch
                        // is taken. Only a stored 1 selects NewBelmeZoActivity.
                        int matchType = sharedPreferences.getInt("match_channel_type", 2);
                        if (matchType == 1) {
                            Context launchContext = host.module.getCurrentActivity();
                            try {
                                BelmeZoActivity.sReleased = false;
                                BelmeZoActivity.sCurrentSession = null;
                                Intent intent = new Intent();
                                intent.setClass(launchContext, NewBelmeZoActivity.class);
                                intent.putExtra("scenario", scenario);
                                intent.putExtra("uiManager", uiData);
                                intent.putExtra("uiType", 1);
                                BelmeZoData data = new BelmeZoData();
                                data.setUitype(1);
                                // The promise travels to the launched screen inside the event
                                // data; this callback does not resolve it on success.
                                data.promise = promise;
                                // Event 2003 is latched (sticky) before the launch so the data is
                                // ready when the screen starts.
                                EventBus.postSticky(2003, data);
                                launchContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //trtc 新版
                            Context launchContext = host.module.getCurrentActivity();
                            try {
                                // create the shared TRTC controller on first use
                                if (PushController.Companion.getController() == null) {
                                    // The threading helper, TRTC app context and TRTC log are set
                                    // up before the controller is built. This runs only while no
                                    // controller exists.
                                    ThreadUtils.INSTANCE.init();
                                    TXCCommonUtil.setAppContext(launchContext.getApplicationContext());
                                    TXCLog.init();
                                    PushController.Companion.setController(new RtcCallController(launchContext));
                                }
                                PushController controller = PushController.Companion.getController();
                                // When tryLockMatch with 5000L returns false, no event is posted
                                // and no screen opens.
                                if (controller.tryLockMatch(5000L)) {
                                    BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;
                                    Intent intent = new Intent();
                                    intent.setClass(launchContext, NewGirlTrtcBelmeZoActivity.class);
                                    intent.putExtra("scenario", scenario);
                                    intent.putExtra("uiManager", uiData);
                                    intent.putExtra("uiType", 1);
                                    BelmeZoData data = new BelmeZoData();
                                    data.setUitype(1);
                                    data.promise = promise;
                                    EventBus.postSticky(2003, data);
                                    launchContext.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (payload.type == 1) {
                        //trtc man
                        Context context = host.module.getCurrentActivity();
                        try {
                            // create the shared TRTC controller on first use
                            if (PushController.Companion.getController() == null) {
                                ThreadUtils.INSTANCE.init();
                                // context is dereferenced here, so a null current activity throws
                                // into the catch below when the controller is first created.
                                TXCCommonUtil.setAppContext(context.getApplicationContext());
                                TXCLog.init();
                                PushController.Companion.setController(new RtcCallController(context));
                            }
                            PushController controller = PushController.Companion.getController();
                            if (controller.tryLockMatch(5000L)) {
                                BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;
                                Intent intent = new Intent();
                                intent.setClass(context, ManTrtcBelmeZoActivity.class);
                                intent.putExtra("scenario", scenario);
                                intent.putExtra("tag_id", tag_id);
                                intent.putExtra("is_first", true);
                                intent.putExtra("uiManager", uiData);
                                intent.putExtra("cameraStatus", cameraStatus);
                                intent.putExtra("uiType", 1);
                                BelmeZoData data = new BelmeZoData();
                                data.setUitype(1);
                                data.promise = promise;
                                EventBus.postSticky(2003, data);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other type only shows a toast asking the user to log in again.
                        ToastUtils.show("未知错误,请重新登录");
                    }
                }

                @Override
                public void onFailed(String msg) {
                    host.module.loading(false, null);
                    ToastUtils.show(msg);
                    promise.reject("match_check_failed", msg, null);
                }
            };
            // The check request carries only the common parameters; none of the React params are
            // sent.
            HashMap<String, String> paramsBuvid = CommonParams.getCommonParams();
            // The reply goes to MatchStartCallback, together with the listener above and
            // BelmeZoStartResponse as the target type.
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-3/videoMatch/check"), new RequestParams(paramsBuvid), new MatchStartCallback(videoMatchCheckListener, BelmeZoStartResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
