// Stand-in for the one-key login SDK's session reporter (com.onekey.sdk.manager): only the listener type that the app implements.
package com.onekey.sdk.manager;

public final class SessionReporter {
    private SessionReporter() {}

    /** Marker for objects that follow a login session. */
    public interface Listener {}
}
