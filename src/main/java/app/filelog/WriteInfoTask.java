package app.filelog;

import j.s.c.j_2;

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
        j_2.e(str, "$logInfo");
        try {
            LogService.instance.writeLine(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
