/*
 * Two things run from onCreate: route content from a tapped push or an app link goes to ApiModule,
 * and the start-up flow either runs at once or waits behind the agreement dialog. start() sends
 * the domain check, whose callback calls fetchInitCfg; InitCfgCallback then either posts
 * skipRunnable or loads the ad through AdImageTarget. Every way out of the screen (config failure,
 * no ad, ad load failure, countdown, return from the ad page) posts the same skipRunnable on the
 * shared main-looper handler. onDestroy empties that handler so no pending skip fires later.
 */
package com.melvania.velrerex;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.Arguments;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.rn.ApiModule;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.chat.model.ChatHelper;
import app.config.ServerUrls;
import app.login.LoginManager;
import app.core.async.EventBus;
import app.coroutine.context.CommonParams;
import app.res.ids.AdxClickListener;
import app.res.ids.AppInitializer;
import app.res.ids.DomainCheckCallback;
import app.res.ids.OaidListener;
import app.res.ids.OpenHomeTask;
import app.res.ids.OpenLoginTask;
import app.res.ids.RetryClickListener;
import app.security.OaidUtil;
import app.state.SessionState;

/**
 * The launcher. On a first start it asks for the privacy agreement; then it starts the SDKs, runs
 * the domain check and the start-up config request (which may carry a start-page ad), and finally
 * opens the home screen for a stored login or the login screen for a new user.
 */
public class CCMStartActivity extends AppCompatActivity {

    /** Seconds a start-page ad stays up before the app moves on by itself. */
    public static final int defaultValue = 3;

    /**
     * Carries the skip countdowns and immediate skips; onDestroy removes everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Leaves the start screen: home for a stored IM login, login otherwise. Runs once. */
    public final Runnable skipRunnable = new Runnable() {
        // Up to three paths can post the runnable close together, for example the fallback timer
        // and onLoadFailed. The flag makes sure only the first one opens a screen.
        private boolean done;

        @Override
        public void run() {
            // A screen already finishing, for example after the agreement was refused, opens
            // nothing.
            if (done || isFinishing()) {
                return;
            }
            done = true;
            if (hasStoredLogin()) {
                new OpenHomeTask(CCMStartActivity.this).run();
            } else {
                new OpenLoginTask(CCMStartActivity.this).run();
            }
        }
    };

    /**
     * Looked up in onCreate. onRestart reads the ad view's visibility to tell whether an ad was
     * shown.
     */
    public ImageView adImageView;
    public TextView skipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started again from a launcher icon while the app already runs: just bring the app back.
        if (!isTaskRoot() && getIntent() != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        // Runs before the agreement check, so the route is handed over even while the agreement
        // dialog is still up.
        handOnRouteContent();
        setContentView(R.layout.activity_start);
        adImageView = findViewById(R.id.start_ad_image);
        skipView = findViewById(R.id.start_skip);

        if (AppInitializer.userAgreed) {
            start();
        } else {
            showPrivacyAgreement();
        }
    }

    /**
     * A tapped push (MixPushActivity: its payload as JSON) or an app link (SchemeDispatcherActivity:
     * its param, a query such as "route=chat&uid=2", latched on bus 2014) names a screen: the
     * content goes to ApiModule, which emits it to the script once its routes are registered.
     */
    private void handOnRouteContent() {
        String push = getIntent().getStringExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (push != null) {
            // The push payload is a JSON object; each of its fields becomes an entry of the map
            // that ApiModule later emits.
            ApiModule.pushRouteContent = Arguments.makeNativeMap(JSON.parseObject(push));
            ApiModule.passRoute2RN();
        }
        if (getIntent().hasExtra("KEY_SCHEME")) {
            // take(1) handles only the first latched value, and handOnLink clears it so a later
            // start does not replay the same link.
            EventBus.observeSticky(2014, String.class).take(1).subscribe(CCMStartActivity::handOnLink);
        }
    }

    /** A link's param as the route content; the latched value is cleared once taken. */
    public static void handOnLink(String param) {
        EventBus.removeSticky(2014);
        // The leading "?" turns the bare query into a parseable URI. Example: "route=chat&uid=2"
        // yields route="chat" and uid="2", both as strings.
        Uri link = Uri.parse("?" + param);
        // A fresh map, so a link replaces any push content set before it.
        ApiModule.pushRouteContent = Arguments.createMap();
        for (String name : link.getQueryParameterNames()) {
            ApiModule.pushRouteContent.putString(name, link.getQueryParameter(name));
        }
        ApiModule.passRoute2RN();
    }

    private void showPrivacyAgreement() {
        // Not cancelable, so the dialog can only be closed by agreeing, which starts the app, or
        // by refusing, which finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.start_privacy_title)
                .setMessage(R.string.start_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.start_privacy_agree, (dialog, which) -> {
                    AppInitializer.onUserAgreed(CCMStartActivity.this);
                    start();
                })
                .setNegativeButton(R.string.start_privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    /** Runs once the agreement is given: SDKs, device id, then the domain check. */
    private void start() {
        AppInitializer.initWithActivity(this);
        if (hasStoredLogin()) {
            // A new process knows the login only from what it stored: the session comes back from
            // there before the first request.
            LoginManager loginManager = LoginManager.getInstance();
            // The manager is set up before the stored openid is read from its parameter store.
            loginManager.ensureInitialized();
            loginManager.apiClient.restoreUserLoginInfo(SessionState.getInstance(),
                    (String) loginManager.loginParamsStore.get("openid", ""));
        }
        // The OAID listener gets both the activity and the application context.
        OaidUtil.initOaid(this, true, new OaidListener(this, getApplicationContext()));
        DeviceRestClient.postWithBuvid(ServerUrls.getApiUrl("/passport/domain_check"),
                new RequestParams(CommonParams.getCommonParams()), new DomainCheckCallback(this));
    }

    /** Requests the start-up config; called by the domain check callbacks when they are done. */
    public void fetchInitCfg() {
        // The domain check answers asynchronously, and the user may have left by then; no config
        // request is sent in that case.
        if (isFinishing()) {
            return;
        }
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-2/cfg/initCfg"),
                new RequestParams(CommonParams.getCommonParams()), new InitCfgCallback(this));
    }

    private static boolean hasStoredLogin() {
        // Both the IM account and the IM token must be non-empty. Example: an account with an
        // empty token counts as no login, so the login screen opens.
        String account = ChatHelper.getLoveClubPreferences().getString("love_club_im_account", null);
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(ChatHelper.getImToken());
    }

    /** Back from the page the ad opened: the start screen moves on. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a shown ad counts. Coming back from another page when no ad was shown does not
        // skip.
        if (adImageView != null && adImageView.getVisibility() == View.VISIBLE) {
            handler.post(skipRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        // The null token removes every runnable and message, including delayed skips, so none runs
        // against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Start-up config result: publishes the config to the JS side, shows the start-page ad when the
     * config has one, and otherwise (or on failure) moves on at once.
     */
    public static class InitCfgCallback extends LegacyJsonResponseHandler {
        public final CCMStartActivity activity;

        public InitCfgCallback(CCMStartActivity activity) {
            // The class tells the handler which response type to build from the JSON.
            super(InitCfgResponse.class);
            this.activity = activity;
        }

        @Override
        public void onSuccess(HttpBaseResponse response) {
            // Any result other than 1, or missing data, is treated like a network failure: the JS
            // side gets a config marked not real, and the screen moves on.
            if (response.getResult() != 1 || ((InitCfgResponse) response).getData() == null) {
                ApiModule.promiseInitCfg(new InitCfgResponse.InitCfgData(false));
                activity.handler.post(activity.skipRunnable);
                return;
            }
            InitCfgResponse config = (InitCfgResponse) response;
            InitCfgResponse.InitCfgData data = config.getData();
            // Marks the config as received from the server, unlike the default passed on failure.
            data.setReal(true);
            ApiModule.promiseInitCfg(data);
            // The config is published first either way; the ad is skipped only for the screen's
            // state or a missing image.
            if (activity.isFinishing() || activity.isDestroyed() || data.getAdx() == null
                    || TextUtils.isEmpty(data.getAdx().getImg())) {
                activity.handler.post(activity.skipRunnable);
                return;
            }
            // Moves on by itself if the ad image does not load in time.
            activity.handler.postDelayed(activity.skipRunnable, defaultValue * 1000L);
            // The Glide request is bound to the activity, so it ends with the activity's
            // lifecycle.
            Glide.with(activity).load(data.getAdx().getImg()).into(new AdImageTarget(this, config));
        }

        @Override
        public void onFailure(Throwable err) {
            ApiModule.promiseInitCfg(new InitCfgResponse.InitCfgData(false));
            activity.handler.post(activity.skipRunnable);
        }

        /** Shows the loaded ad with its skip button and restarts the countdown. */
        public static class AdImageTarget extends CustomTarget<Drawable> {
            public final InitCfgCallback outer;
            public final InitCfgResponse config;

            public AdImageTarget(InitCfgCallback outer, InitCfgResponse config) {
                this.outer = outer;
                this.config = config;
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                CCMStartActivity activity = outer.activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Cancels the fallback timer before showing. Example: the image arrives after 2 s;
                // without this, the old timer would close the ad 1 s after it appeared instead of
                // the full 3 s (3 * 1000 ms) posted below.
                activity.handler.removeCallbacks(activity.skipRunnable);
                activity.adImageView.setImageDrawable(resource);
                activity.adImageView.setVisibility(View.VISIBLE);
                // The ad click listener gets the target and the config.
                activity.adImageView.setOnClickListener(new AdxClickListener(this, config));
                activity.skipView.setVisibility(View.VISIBLE);
                activity.skipView.setOnClickListener(new RetryClickListener(this));
                activity.handler.postDelayed(activity.skipRunnable, defaultValue * 1000L);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                CCMStartActivity activity = outer.activity;
                // The pending timer is dropped and the skip posted at once, so a failed image does
                // not leave a blank screen for the rest of the countdown.
                activity.handler.removeCallbacks(activity.skipRunnable);
                activity.handler.post(activity.skipRunnable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the drawable after clearing, so the view is switched to the
                // placeholder instead of keeping it.
                outer.activity.adImageView.setImageDrawable(placeholder);
            }
        }
    }
}
