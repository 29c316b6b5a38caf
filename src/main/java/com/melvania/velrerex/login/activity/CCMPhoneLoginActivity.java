/*
 * Holds both phone login fragments in one container and switches between them on event 2002
 * through PhoneLoginModeSwitcher. Like the main login screen, it is the LoginManager listener: it
 * shows progress and errors, and on success it starts the next screen and finishes.
 */
package com.melvania.velrerex.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.async.EventBus;
import app.login.LoginManager;
import app.login.phone.PhoneLoginFragment;
import app.login.phone.VerifyCodeLoginFragment;
import app.ui.profile.PhoneLoginModeSwitcher;
import app.util.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Phone login: a password fragment and a verification-code fragment, one shown at a time. The
 * fragments post event 2002 (true: password login, false: code login) to switch.
 */
public class CCMPhoneLoginActivity extends BaseActivity implements LoginManager.LoginListener {

    public FragmentManager fragmentManager;
    public PhoneLoginFragment phoneFragment;
    public VerifyCodeLoginFragment verifyCodeFragment;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccm_phone_login);
        titleView = findViewById(R.id.phone_login_title);
        findViewById(R.id.phone_login_back).setOnClickListener(v -> finish());

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores both fragments under their
        // tags; looking them up first keeps a second pair from being added on top.
        phoneFragment = (PhoneLoginFragment) fragmentManager.findFragmentByTag("phone");
        verifyCodeFragment = (VerifyCodeLoginFragment) fragmentManager.findFragmentByTag("code");
        if (phoneFragment == null || verifyCodeFragment == null) {
            // Both fragments stay added and only their visibility changes, so a hidden one keeps
            // its views while the other is shown.
            phoneFragment = new PhoneLoginFragment();
            verifyCodeFragment = new VerifyCodeLoginFragment();
            // Code login first.
            fragmentManager.beginTransaction()
                    .add(R.id.phone_login_container, phoneFragment, "phone")
                    .add(R.id.phone_login_container, verifyCodeFragment, "code")
                    .hide(phoneFragment)
                    .commit();
        }

        // Values are moved to the main thread because switching modes changes the fragments and
        // the title view.
        addDisposable(EventBus.observeSticky(2002, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneLoginModeSwitcher(this), Functions.ON_ERROR_MISSING));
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
        dismissProgerssDialog();
    }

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
