/*
 * Flushes and then closes the shared LogService writer, each step in its own try block so a failed
 * flush still lets the close be tried.
 */
package app.filelog;

import java.io.BufferedWriter;

public final class CloseWriterTask implements Runnable {

    public static final CloseWriterTask INSTANCE = new CloseWriterTask();

    @Override
    public final void run() {
        try {
            BufferedWriter writer = LogService.writer;
            if (writer != null) {
                writer.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BufferedWriter writer = LogService.writer;
            if (writer != null) {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The writer is cleared and the counter reset even when closing failed, so the count that
        // RotateCheckTask advances restarts from zero.
        LogService.writer = null;
        LogService.retryCount = 0;
    }
}
