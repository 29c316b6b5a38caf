/*
 * Permission callback that starts a video match without a Promise. On grant, it refuses while a
 * call is active, then posts the videoMatch check request with the common parameters. Its listener
 * opens BelmeZoActivity for matchType 1. Otherwise it creates the shared PushController if needed,
 * takes its match lock and opens the girl TRTC match screen. stepTips and scenario travel to
 * whichever screen opens, and loading on host.module is cleared on denial, on an active call and
 * when the listener runs.
 */
package app.rn.bridge;

import android.content.Context;
import android.content.Intent;

import com.commonLib.util.toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.start.GirlTrtcBelmeZoActivity;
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

public class VideoMatchStartCallback extends PermissionCallback {
    /**
     * 1 selects the BelmeZoActivity path; every other value selects the TRTC path.
     */
    public final int matchType;
    public final String stepTips;
    public final String scenario;
    public final EmitterSubscriber host;

    public VideoMatchStartCallback(EmitterSubscriber host, int matchType, String stepTips, String scenario) {
        this.host = host;
        this.matchType = matchType;
        this.stepTips = stepTips;
        this.scenario = scenario;
    }

    @Override
    public void onFailed() {
        super.onFailed();
        // Denial only clears loading; nothing else is reported.
        this.host.module.loading(false, null);
    }

    @Override
    public void onSuccess() {
        if (AvChatManager.getInstance().isInCall()) {
            host.module.loading(false, null);
            ToastUtils.show("当前正在通话中");
            return;
        }
        BelmeZoViewModel.MatchEvents.MatchListener videoMatchCheckListener = new BelmeZoViewModel.MatchEvents.MatchListener() {
            @Override
            public void onMatched() {
                host.module.loading(false, null);
                if (matchType == 1) {
                    BelmeZoActivity.start(host.module.getCurrentActivity(), stepTips, scenario);
                } else {
                    Context context = host.module.getCurrentActivity();
                    try {
                        // create the shared TRTC controller on first use
                        if (PushController.Companion.getController() == null) {
                            ThreadUtils.INSTANCE.init();
                            // context must be non-null here; otherwise the exception is caught and
                            // logged below.
                            TXCCommonUtil.setAppContext(context.getApplicationContext());
                            TXCLog.init();
                            PushController.Companion.setController(new RtcCallController(context));
                        }
                        PushController controller = PushController.Companion.getController();
                        // When tryLockMatch with 5000L returns false, nothing launches, and
                        // loading has already been cleared above.
                        if (controller.tryLockMatch(5000L)) {
                            BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;
                            Intent intent = new Intent();
                            intent.setClass(context, GirlTrtcBelmeZoActivity.class);
                            intent.putExtra("scenario", scenario);
                            intent.putExtra("stepTips", stepTips);
                            intent.putExtra("uiType", 1);
                            // Unlike the promise variant, the event data carries no promise, only
                            // uiType 1.
                            BelmeZoData data = new BelmeZoData();
                            data.setUitype(1);
                            // Event 2003 is latched (sticky) before startActivity, so the screen
                            // gets the data when it starts.
                            EventBus.postSticky(2003, data);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // Check failures show the server message as a toast.
                host.module.loading(false, null);
                ToastUtils.show(msg);
            }
        };
        HashMap<String, String> paramsBuvid = CommonParams.getCommonParams();
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-3/videoMatch/check"), new RequestParams(paramsBuvid), new MatchStartCallback(videoMatchCheckListener, BelmeZoStartResponse.class));
    }
}
