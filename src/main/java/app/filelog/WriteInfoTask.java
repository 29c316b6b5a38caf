/*
 * Writes one log line through LogService when run. The string is null-checked first, and an
 * exception from the write is printed rather than passed on to the thread running the task.
 */
package app.filelog;

import kotlin.jvm.internal.Intrinsics;

public final class WriteInfoTask implements Runnable {

    public final String logInfo;

    public WriteInfoTask(String logInfo) {
        this.logInfo = logInfo;
    }

    @Override
    public final void run() {
        String logInfo = this.logInfo;
        Intrinsics.checkNotNullParameter(logInfo, "$logInfo");
        try {
            LogService.Companion.getInstance().writeLine(logInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
