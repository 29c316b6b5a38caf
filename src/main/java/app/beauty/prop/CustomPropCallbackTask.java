/*
 * Reports a failed prop download by calling onError with its tab id and key on the manager's
 * current callback. If that callback has been cleared, as PropDialogFragment.onDismiss does, the
 * run does nothing.
 */
package app.beauty.prop;

public final class CustomPropCallbackTask implements Runnable {
    public final BeautyPropManager manager;
    public final int tabId;
    public final String key;

    public CustomPropCallbackTask(BeautyPropManager beautyPropManager, int tabId, String key) {
        this.manager = beautyPropManager;
        this.tabId = tabId;
        this.key = key;
    }

    @Override
    public final void run() {
        PropHelper.DownloadCallback callback = manager.callback;
        if (callback != null) {
            callback.onError(tabId, key);
        }
    }
}
