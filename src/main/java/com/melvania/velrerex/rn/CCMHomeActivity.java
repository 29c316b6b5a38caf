/*
 * Hosts the React Native component registered as Home. After RNActivity's own setup, onCreate
 * starts OAID collection and subscribes to sticky bus events with id 2014. Each event's String
 * goes to CCMStartActivity.handOnLink, and the subscription is handed to addDisposable. Back sends
 * the task to the background.
 */
package com.melvania.velrerex.rn;

import android.os.Bundle;

import com.melvania.velrerex.CCMStartActivity;

import app.core.async.EventBus;
import app.core.async.Scene;
import app.rn.bridge.OaidListener;
import app.security.OaidUtil;

/**
 * The home screen: the React Native root component of the app, opened after login or for a
 * stored login. ActivityLifecycleTracker finishes every screen below it when it opens.
 */
public class CCMHomeActivity extends RNActivity {

    /** Name under which the JS bundle registers the home component. */
    private static final String MAIN_COMPONENT = "Home";

    @Override
    public String getMainComponentName() {
        return MAIN_COMPONENT;
    }

    @Override
    public Scene getScene() {
        return Scene.active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the OAID and reports the device once the user is in the app.
        OaidUtil.initOaid(this, true, new OaidListener(this, getApplicationContext()));
        // An app link opened while the app runs (SchemeDispatcherActivity starts nothing then), also
        // one latched before the home came (over the login screen); handOnLink clears the latch.
        addDisposable(EventBus.observeSticky(2014, String.class).subscribe(CCMStartActivity::handOnLink));
    }

    /** Back on home leaves the app to the background rather than closing the home screen. */
    @Override
    public void invokeDefaultOnBackPressed() {
        // The activity, and with it the React screen, stays alive, so returning to the app shows
        // home as the user left it.
        moveTaskToBack(true);
    }
}
