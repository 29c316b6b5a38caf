/*
 * Runnable that appends its stored text as a line through the LogService instance. A null text
 * fails the check before writing, while a failing write is only printed to the error stream.
 */
package app.filelog;

import kotlin.jvm.internal.Intrinsics;

public final class WriteInfoTaskAlt implements Runnable {

    public final String logInfo;

    public WriteInfoTaskAlt(String logInfo) {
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
