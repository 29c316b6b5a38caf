/*
 * Flushes the shared LogService writer if one is open; an exception from the flush is printed and
 * not rethrown.
 */
package app.filelog;

import java.io.BufferedWriter;

public final class FlushTask implements Runnable {

    public static final FlushTask INSTANCE = new FlushTask();

    @Override
    public final void run() {
        try {
            BufferedWriter bufferedWriter = LogService.writer;
            if (bufferedWriter != null) {
                bufferedWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
