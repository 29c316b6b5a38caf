/*
 * Handles the response to the init-config request made during login. Every path calls `start` on
 * `callback` cast to `AntiCheatLoginStarter`, and every path publishes config through
 * `ApiModule.promiseInitCfg`. A network failure, a result other than 1 or a null body publishes
 * `InitCfgData(false)`. A good body is published with `setReal(true)`. On success it also caches
 * system friends, stores call, AVL and invite settings in the `file_settings` preferences, and
 * stores the default recharge type. It then starts big-gift downloads and copies gift quota and
 * guide status into `SessionState`.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.ApiModule;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.recent.RecentContactUtils;
import app.avchat.AVChatHelper;
import app.support.PrefsStore;
import app.state.SessionState;
import gift.bigpanel.GiftDownloadStarter;
import app.util.ToastUtil;

public class InitCfgCallback extends LegacyJsonResponseHandler
{
    public final LoginManager  presenter;
    /**
     * At runtime this must be an `AntiCheatLoginStarter`, since every path casts it to that type.
     */
    public final LoginManager.LoginObserver callback;

    public InitCfgCallback(LoginManager selfPtr, Class<?> type, LoginManager.LoginObserver callback)
    {
        super(type);
        this.presenter = selfPtr; this.callback = callback;
    }

    @Override
    public void onFailure(Throwable error)
    {
        ((AntiCheatLoginStarter)this.callback).start();
        // On failure the login still starts, before the toast, and readers of the config get a
        // placeholder instead of waiting.
        ToastUtil.showToast(this.presenter.context.getString(R.string.fail_to_net));
        ApiModule.promiseInitCfg(new InitCfgResponse.InitCfgData(false));
    }

    @Override
    public void onSuccess(HttpBaseResponse response)
    {
        // Any result other than 1 publishes the placeholder, starts login and returns.
        if (1 != response.getResult()) {
            ((AntiCheatLoginStarter)this.callback).start();
            ApiModule.promiseInitCfg(new InitCfgResponse.InitCfgData(false));
            return;
        }

        InitCfgResponse initCfgResponse = (InitCfgResponse) response;
        // A null body publishes the placeholder, starts login and returns.
        if(initCfgResponse.getData() == null){
            ((AntiCheatLoginStarter)this.callback).start();
            ApiModule.promiseInitCfg(new InitCfgResponse.InitCfgData(false));
            return;
        }

        InitCfgResponse.InitCfgData snapshot = initCfgResponse.getData();
        RecentContactUtils.cacheSystemFriends(snapshot);

        // The real snapshot is marked real so it differs from the placeholders built with `false`.
        snapshot.setReal(true);
        ApiModule.promiseInitCfg(snapshot);

        // The presenter's store is created on first use and kept for later calls.
        PrefsStore store = this.presenter.fileSettingsStore;
        if(store == null){
            this.presenter.fileSettingsStore =
                    new PrefsStore(this.presenter.context, "file_settings");
            store = this.presenter.fileSettingsStore;
        }

        store.put("hide_audio_and_video_calls"
                , initCfgResponse.getData().isHiddencall());
        AVChatHelper.initCallMenu(initCfgResponse.getData().isHiddencall());
        store.put("use_avl"
                , initCfgResponse.getData().isUse_avl());
        store.put("pay_get_avl_token"
                , initCfgResponse.getData().isPay_get_avl_token());
        // The withdraw key is written from the `isPay_get_avl_token` getter, the same one used for
        // `pay_get_avl_token`.
        store.put("withdraw_get_avl_token"
                , initCfgResponse.getData().isPay_get_avl_token());

        ((AntiCheatLoginStarter)this.callback).start();
        Context context = this.presenter.context;
        PrefsStore settings = new PrefsStore(context, "file_settings");
        // Null or empty strings are stored as "" so readers of these keys never get null.
        settings.put("invite_url"
                , TextUtils.isEmpty(initCfgResponse.getData().getInvite_url()
            ) ? "" : initCfgResponse.getData().getInvite_url());
        settings.put("invite_tips"
                , TextUtils.isEmpty(initCfgResponse.getData().getInvite_tips()
            ) ? "" : initCfgResponse.getData().getInvite_tips());
        settings.put("make_url"
                , TextUtils.isEmpty(initCfgResponse.getData().getMake_url()
            ) ? "" : initCfgResponse.getData().getMake_url());
        settings.put("match_channel_type"
                , initCfgResponse.getData().getMatch_channel_type());
        settings.put("video_call_mode"
                , initCfgResponse.getData().getVideo_call_mode());
        settings.put("boy_make_url"
                , TextUtils.isEmpty(initCfgResponse.getData().boy_make_url
            ) ? "" : initCfgResponse.getData().boy_make_url);

        // Falls back to `MainApplication.instance` when the shared application context has not
        // been set yet.
        Context appContext = ContextApplication.appContext;
        if (appContext == null) {
            appContext = MainApplication.instance;
        }

        // `default_pay` equal to "wechatpay" gives 1; any other value, including null, gives 0.
        Integer rechargeType =
                "wechatpay".equals(initCfgResponse.getData().getDefault_pay()) ? 1 : 0;
        if (rechargeType != null)
        {
            SharedPreferences
                    .Editor editor = appContext
                        .getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                        .edit();
            if ((Object) rechargeType instanceof String) {
                editor.putString("recharge_type", (String) (Object) rechargeType);
            } else {
                editor.putInt("recharge_type", rechargeType);
            }
            // The boxed value is not a String, so `recharge_type` is saved as an int through
            // `EditorCompat.apply`.
            PrefsStore.EditorCompat.apply(editor);
        }
        
        GiftDownloadStarter.startDownloadServices(
                this.presenter.context
                , initCfgResponse.getData().getBiggift());
        
        // Both values are copied from the config into the `SessionState` singleton on every
        // successful response.
        SessionState.getInstance().giftQuota = initCfgResponse.getData().getGift_quota();
        SessionState.getInstance().newUserGuideStatus = initCfgResponse.getData().getNew_user_guide_status();
    }
}
