/*
 * Decides which look a screen should take by passing the question to LoginManager's app-identity
 * checks. One lazily created instance serves all callers.
 */
package app.velrerex.core.data.prefs;

import app.login.LoginManager;

/**
 * Build-variant properties that pick the look of shared screens. The app is shipped under several
 * package names; LoginManager tells which one this is.
 */
public class PropHelper {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PropHelper instance;

    private PropHelper() {
    }

    public static PropHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PropHelper.class) {
                if (instance == null) {
                    instance = new PropHelper();
                }
            }
        }
        return instance;
    }

    /**
     * True in the neighbor-chat build, which uses the neighbor layouts and icons.
     */
    public boolean isNeighborStyle() {
        // Nothing is cached, so every call asks LoginManager again.
        return LoginManager.getInstance().isNeighborChat();
    }

    /**
     * True in the sister builds (any of the chat apps), which use the new theme with main_color
     * accents instead of the original red.
     */
    public boolean isNewTheme() {
        return LoginManager.getInstance().isAnyChatApp();
    }
}
