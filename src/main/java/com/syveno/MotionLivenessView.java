/*
 * A concrete liveness view whose constructors pass straight to AbstractMotionLivenessView. Its
 * static getAppContext reads the application-wide context kept in ContextApplication, so code that
 * holds no view or activity can still get a Context.
 */
package com.syveno;

import android.content.Context;
import android.util.AttributeSet;

import com.commonLib.ContextApplication;

/**
 * The motion liveness view; its camera is opened with the application context.
 */
public class MotionLivenessView extends AbstractMotionLivenessView {

    public MotionLivenessView(Context context) {
        super(context);
    }

    public MotionLivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLivenessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The application context, or null before the application is created. */
    public static Context getAppContext() {
        return ContextApplication.appContext;
    }
}
