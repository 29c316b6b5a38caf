/*
 * Process-wide flags and counters for the one-key SDK. All of them are static, so every manager
 * reads the same values. The volatile fields make a write on one thread visible to the others. The
 * atomic flags can be tested and set in one step. privacyViewListener stays null until something
 * sets it.
 */
package auth;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import auth.core.PrivacyViewListener;

/**
 * Process-wide state of the one-key authentication SDK: its phase, the busy flags that keep
 * pre-init, phone-info and login requests from running twice at once, and the listener that shows
 * or hides the privacy alert views.
 */
public class SdkState {
    /** SDK version string reported with the results. */
    public static String sdkVersion = "2.0.0";
    /** Current phase of the SDK: 0 before init, then set as init and pre-init advance. */
    public static volatile int sdkPhase = 0;
    /** Number of pre-init attempts made since the last start. */
    public static volatile int n = 0;
    /** Whether the OAID may be fetched and reported. */
    public static volatile boolean oaidEnabled = true;
    /** True while a pre-init (number pre-fetch) request is running. */
    public static final AtomicBoolean preInitBusy = new AtomicBoolean(false);
    /** True while a phone-info request is running. */
    public static final AtomicBoolean phoneInfoBusy = new AtomicBoolean(false);
    /** True while a login (token) request is running. */
    public static final AtomicBoolean loginBusy = new AtomicBoolean(false);
    /** State of the phone-info request: 0 not started, then the request's progress. */
    public static final AtomicInteger phoneInfoState = new AtomicInteger(0);
    /** Shows or hides the privacy alert views registered by the login pages. */
    public static volatile PrivacyViewListener privacyViewListener;

    /**
     * Private constructor: the class only holds static state and is never instantiated.
     */
    private SdkState() {
    }
}
