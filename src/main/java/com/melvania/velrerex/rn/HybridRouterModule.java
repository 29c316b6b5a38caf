/*
 * The static startActivity builds an Intent for RNActivity that carries the route name and a copy
 * of its parameters under EXTRA_ROUTE and EXTRA_PARAMS. It starts that Intent and can finish the
 * caller. The module itself only registers the name HybridRouter with React Native.
 */
package com.melvania.velrerex.rn;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;

/**
 * Native module exposed to React Native as "HybridRouter", and the native side's way into the
 * React Native screens: a route of the JavaScript navigator is opened in its own RNActivity,
 * which gets the route and its parameters as launch extras.
 */
public class HybridRouterModule extends ReactContextBaseJavaModule {

    /** Launch extra: name of the JavaScript route the screen shows. */
    public static final String EXTRA_ROUTE = "route";
    /** Launch extra: the route's parameters (a HashMap), absent when it has none. */
    public static final String EXTRA_PARAMS = "params";

    public HybridRouterModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HybridRouter";
    }

    /**
     * Opens the route on a new React Native screen above the activity. With finishCurrent the
     * calling activity is closed once the screen is started. Nothing happens without an
     * activity or a route.
     */
    public static void startActivity(Activity activity, String route, HashMap<String, Object> params, boolean finishCurrent) {
        // A finishing activity is skipped too, so no screen opens from one on its way out.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(route)) {
            return;
        }
        Intent intent = new Intent(activity, RNActivity.class);
        intent.putExtra(EXTRA_ROUTE, route);
        if (params != null) {
            // A new HashMap is stored, so later edits to the caller's map do not reach the extras.
            intent.putExtra(EXTRA_PARAMS, new HashMap<>(params));
        }
        activity.startActivity(intent);
        if (finishCurrent) {
            // Finishing after startActivity lets the new screen open while the caller closes.
            activity.finish();
        }
    }
}
