package app.filelog;

/**
 * Counts calls and schedules a close of the writer once the count passes the limit.
 */
public final class RotateCheckTask implements Runnable {

    public static final RotateCheckTask INSTANCE = new RotateCheckTask();

    @Override
    public final void run() {
        // close the writer once the counter has passed 2000
        int i = LogService.retryCount;
        // The old value is tested, so the close is first posted on call 2002 and on each call
        // after until the writer is closed.
        LogService.retryCount = i + 1;
        if (i > 2000) {
            LogService.handler.post(CloseWriterTask.INSTANCE);
        }
    }
}
