package app.filelog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same behaviour as WriteInfoTask: writes one line and prints, never throws, failures.
 */
public final class WriteInfoTaskAlt implements Runnable {

    public final String logInfo;

    public WriteInfoTaskAlt(String str) {
        this.logInfo = str;
    }

    @Override
    public final void run() {
        String str = this.logInfo;
        // The line must not be null; the check runs before the write.
        Intrinsics.checkNotNullParameter(str, "$logInfo");
        try {
            LogService.Companion.getInstance().writeLine(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
