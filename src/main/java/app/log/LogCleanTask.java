/*
 * Runnable that runs LogCleaner.sendAndPurgeLogs for its cleaner and records any exception through
 * ErrorLogger.
 */
package app.log;

public final class LogCleanTask implements Runnable {
    public final LogCleaner cleaner;

    public LogCleanTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        try {
            LogCleaner.sendAndPurgeLogs(cleaner);
        } catch (Exception ex) {
            ErrorLogger.logThrowable(ex);
        }
    }
}
