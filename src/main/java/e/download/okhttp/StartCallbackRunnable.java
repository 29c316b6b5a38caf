/*
 * Runnable that calls onStart on the listener it was built with; the downloader argument is not
 * kept.
 */
package e.download.okhttp;

public class StartCallbackRunnable implements Runnable {
    public final FileDownloadCallback listener;
    public StartCallbackRunnable(Downloader downloader, FileDownloadCallback listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.onStart();
    }
}
