/*
 * Runs the login screen around the agreement flags in the app_settings preferences. onCreate
 * restores the checkbox. It sends the WeChat button through a one-second throttle and the phone
 * button through checkAgreement and the checkbox, and subscribes to the blocked-account event. It
 * then either starts the login services or shows the agreement dialog. As the LoginManager
 * listener, the activity turns loading, cancel, error and result calls into progress dialogs,
 * toasts and navigation, and it unregisters itself in onDestroy.
 */
package com.melvania.velrerex.login.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.SmoothCheckBox;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.core.async.EventBus;
import app.login.LoginManager;
import app.res.ids.AppInitializer;
import app.security.OaidUtil;
import app.ui.dialog.AccountBlockDialog;
import app.ui.dialog.LoginAgreementDialog;
import app.ui.login.listener.PhoneLoginClickListener;
import app.ui.profile.AgreementCheckListener;
import app.ui.profile.BlockedAccountConsumer;
import app.ui.profile.LoginCheckBoxListener;
import app.ui.profile.LoginClickConsumer;
import app.ui.profile.LoginPermissionCallback;
import app.ui.profile.LoginScaleListener;
import app.ui.profile.LoginTranslationListener;
import app.ui.profile.OaidSupportListener;
import app.ui.profile.WechatAccountPredicate;
import app.util.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Login screen for a user without a stored login: WeChat login and phone login, behind the user
 * agreement (a checkbox on the screen, and the agreement dialog until it has been accepted once).
 */
public class CCMLoginActivity extends BaseActivity implements LoginManager.LoginListener {

    /** Request code of the screens this one opens for a result (none by default). */
    public static final int defaultCode = 0;

    /** Preference file holding "agree_agreement" and "login_agreement_check". */
    public final String prefsName = "app_settings";
    /** The same file as prefsName (callers use both names). */
    public final String agreementPrefsName = prefsName;

    /** The agreement checkbox; agreeCheckBox and checkBox are the same view. */
    public SmoothCheckBox checkBox;
    public SmoothCheckBox agreeCheckBox;
    /** Tip asking to tick the agreement box. */
    public View tipsGuideView;
    /** Row with the checkbox and the agreement text, shaken with the tip. */
    public View phoneMenuView;

    /**
     * Guards initLoginServices so the services and the OAID start at most once per activity
     * instance, however often the method is called.
     */
    private boolean loginServicesStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccm_login);
        checkBox = findViewById(R.id.login_agree_check);
        agreeCheckBox = checkBox;
        tipsGuideView = findViewById(R.id.login_tips_guide);
        phoneMenuView = findViewById(R.id.login_agree_layout);

        // The stored state is restored before the listener is attached, so restoring it does not
        // fire the listener.
        checkBox.setChecked(getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean("login_agreement_check", false));
        checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        findViewById(R.id.login_agree_text).setOnClickListener(new LoginCheckBoxListener(this));

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap starts one WeChat login; the subscription is registered through
        // addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.login_wechat_btn)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new LoginClickConsumer(this), Functions.ON_ERROR_MISSING));
        // Phone login needs the accepted agreement, or else the dialog opens, and the ticked
        // checkbox, or else the tip and shake point at it; only then does the phone listener run.
        findViewById(R.id.login_phone).setOnClickListener(v -> {
            if (checkAgreement()) {
                return;
            }
            if (!checkBox.isChecked()) {
                showAgreementMenu();
                return;
            }
            new PhoneLoginClickListener(this).onClick(v);
        });

        // A blocked WeChat account opens customer service.
        addDisposable(EventBus.observeSticky(2001, AccountBlockDialog.ContactType.class)
                .filter(WechatAccountPredicate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockedAccountConsumer(this), Functions.ON_ERROR_MISSING));

        // On a first launch nothing is stored, so the agreement dialog opens at once; its return
        // value is not needed because onCreate ends here either way.
        if (getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean("agree_agreement", false)) {
            initLoginServices();
        } else {
            checkAgreement();
        }
    }

    /**
     * Shows the agreement dialog when the agreement has not been accepted yet, and returns true
     * then; the caller stops and the dialog continues the flow.
     */
    public boolean checkAgreement() {
        if (getSharedPreferences(agreementPrefsName, MODE_PRIVATE).getBoolean("agree_agreement", false)) {
            return false;
        }
        new LoginAgreementDialog(this, new LoginPermissionCallback(this)).show();
        return true;
    }

    /** Points at the unticked agreement box: the tip pops up and the row shakes. */
    public void showAgreementMenu() {
        tipsGuideView.setVisibility(View.VISIBLE);
        // The tip grows from 60% to full size over 200 ms, and LoginScaleListener receives each
        // value.
        ValueAnimator scale = ValueAnimator.ofFloat(0.6f, 1f);
        scale.setDuration(200L);
        scale.addUpdateListener(new LoginScaleListener(this));
        scale.start();
        float d = getResources().getDisplayMetrics().density;
        // Example: at density 3 the offsets swing between -24 px and 24 px twice and end at 0
        // within 400 ms, applied by LoginTranslationListener to the checkbox.
        ValueAnimator shake = ValueAnimator.ofFloat(0f, -8 * d, 8 * d, -8 * d, 8 * d, 0f);
        shake.setDuration(400L);
        shake.addUpdateListener(new LoginTranslationListener(this, checkBox));
        shake.start();
    }

    /** Starts what login needs once the agreement is accepted: the sign-in SDK and the OAID. */
    public void initLoginServices() {
        if (loginServicesStarted) {
            return;
        }
        loginServicesStarted = true;
        // onCreate reaches this only when agree_agreement is stored as true.
        AppInitializer.initServices();
        OaidUtil.initOaid(this, true, new OaidSupportListener(this, getApplicationContext()));
    }

    /** Starts the analytics SDK (it only runs after the agreement). */
    public void initUmeng() {
        AppInitializer.initAnalytics(getApplicationContext());
    }

    @Override
    public WeakReference<Context> getPageContext() {
        // A new weak reference on each call, so whoever keeps it does not keep a finished activity
        // alive.
        return new WeakReference<>(this);
    }

    @Override
    public void showLoading() {
        loading(false);
    }

    @Override
    public void dismissLoading() {
        dismissProgerssDialog();
    }

    @Override
    public void onLoginCancelled() {
        // A cancelled login only closes the progress dialog and, unlike showError, shows no
        // message.
        dismissProgerssDialog();
    }

    /** Opens the screen that login leads to (home or profile completion) and leaves this one. */
    @Override
    public void handleIntent(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        dismissProgerssDialog();
        ToastUtil.showToast(message);
    }

    @Override
    protected void onDestroy() {
        LoginManager.getInstance().clearListener(this);
        super.onDestroy();
    }
}
