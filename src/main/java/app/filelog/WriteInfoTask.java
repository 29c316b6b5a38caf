package app.filelog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes one queued line through the shared log service; failures are printed and swallowed.
 */
public final class WriteInfoTask implements Runnable {

    public final String logInfo;

    public WriteInfoTask(String str) {
        this.logInfo = str;
    }

    @Override
    public final void run() {
        String str = this.logInfo;
        // The line must not be null here; the check fails before any write is tried.
        Intrinsics.checkNotNullParameter(str, "$logInfo");
        try {
            LogService.Companion.getInstance().writeLine(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
