/*
 * Reopens the -10017 notice gate; the server message interceptor posts it 1500 ms after showing a
 * notice.
 */
package app.bridge;

public final class ResetNoticeTask implements Runnable {
    public static final ResetNoticeTask INSTANCE = new ResetNoticeTask();

    public ResetNoticeTask() {
    }

    @Override
    public final void run() {
        ResponseInterceptors.noticeEnabled = true;
    }
}
