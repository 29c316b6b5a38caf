/*
 * Singleton Runnable that fetches a buvid through DeviceRestClient only when none is held yet.
 * Runs after one exists do nothing.
 */
package app.res.ids;

public final class ServiceCheckTask implements Runnable {

    public static final ServiceCheckTask INSTANCE = new ServiceCheckTask();

    @Override
    public final void run() {

        int activityWatcher = AppInitializer.ActivityWatcher.STATE_IDLE;
        boolean hB = app.bridge.DeviceRestClient.hasBuvid();
        if (!hB)
            app.bridge.DeviceRestClient.fetchBuvid();
    }
}
