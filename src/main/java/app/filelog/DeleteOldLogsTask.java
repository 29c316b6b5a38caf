/*
 * Deletes each file in the app's external trtc_log directory that OldLogFilter accepts, meaning
 * files last modified seven or more days ago.
 */
package app.filelog;

import com.commonLib.ContextApplication;

import java.io.File;

public final class DeleteOldLogsTask implements Runnable {

    public static final DeleteOldLogsTask INSTANCE = new DeleteOldLogsTask();

    @Override
    public final void run() {
        File[] listFiles = new File(ContextApplication.appContext.getExternalFilesDir(null), "trtc_log").listFiles(OldLogFilter.INSTANCE);
        // listFiles gives null when the directory is missing or unreadable, and then nothing is
        // deleted.
        if (listFiles != null) {
            for (File file : listFiles) {
                String logText = "listFiles: " + file + file.delete();
            }
        }
    }
}
