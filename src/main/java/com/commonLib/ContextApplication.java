/*
 * Application base class that stores its application Context in a static field during onCreate,
 * for code that has no Context of its own.
 */
package com.commonLib;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application Context for code that has no Context of its own. The field is filled when
 * the application is created (onCreate of this class, or of an application that extends it) and
 * stays null before that, which is why callers fall back to MainApplication.
 */
public class ContextApplication extends Application {

    /** The application Context, or null before the application was created. */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate. A subclass that overrides onCreate must call super.onCreate,
        // or the field stays null. getApplicationContext is used, so no Activity is held.
        appContext = getApplicationContext();
    }

    /** The application Context, or null before the application was created. */
    public static Context getAppContext() {
        return appContext;
    }

    /** Same as getAppContext. */
    public static Context get() {
        // Both getters read the same field, so either one can return null early.
        return appContext;
    }
}
