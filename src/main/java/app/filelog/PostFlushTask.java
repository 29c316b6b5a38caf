/*
 * Queues FlushTask on the LogService handler instead of flushing directly.
 */
package app.filelog;

public final class PostFlushTask implements Runnable {

    public static final PostFlushTask INSTANCE = new PostFlushTask();

    @Override
    public final void run() {
        LogService.handler.post(FlushTask.INSTANCE);
    }
}
