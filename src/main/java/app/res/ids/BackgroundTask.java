/*
 * Shared Runnable that, when the app is not in the foreground, clears the current scene and
 * records the background scene. In the foreground it does nothing.
 */
package app.res.ids;

public final class BackgroundTask implements Runnable {

    public static final BackgroundTask INSTANCE = new BackgroundTask();

    @Override
    public final void run() {

        if (ActivityStack.Companion.isForeground())
            return;
        app.core.async.SessionHelper.currentScene = null;
        app.core.async.SessionHelper.updateScene(app.core.async.Scene.background);
    }
}
