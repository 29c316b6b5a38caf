/*
 * The events of one download: start, progress with a done flag, cancel, success with the output
 * path, and failure with a message.
 */
package e.download.okhttp;

public abstract class FileDownloadCallback {
    public abstract void onStart();

    public abstract void onProgress(long current, long total, boolean isDone);

    public abstract void onCancel();

    public abstract void onSuccess(String outPath);

    public abstract void onFail(String errorInfo);
}
