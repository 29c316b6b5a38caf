// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: LogArchive.
package com.netease.nimlib.logging;

import com.netease.nimlib.util.storage.StorageType;
import com.netease.nimlib.util.storage.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The SDK log folder: zipping its logs for upload and clearing them. */
public final class LogArchive {

    private static final String ZIP_NAME = "nim_logs.zip";

    private LogArchive() {
    }

    private static File logDir() {
        return new File(StorageUtil.getDirectory(StorageType.TYPE_LOG));
    }

    /**
     * Zips the .log files of the log folder into one archive there and returns its path
     * (null when it cannot be written); with deleteOld an earlier archive is replaced.
     */
    public static String zipLogs(boolean deleteOld) {
        File dir = logDir();
        File zip = new File(dir, ZIP_NAME);
        if (deleteOld && zip.exists()) {
            zip.delete();
        }
        File[] logs = dir.listFiles((d, name) -> name.endsWith(".log"));
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            if (logs != null) {
                for (File f : logs) {
                    zos.putNextEntry(new ZipEntry(f.getName()));
                    try (InputStream in = new FileInputStream(f)) {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            zos.write(buf, 0, n);
                        }
                    }
                    zos.closeEntry();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return zip.getAbsolutePath();
    }

    /** Deletes the logs and archives of the log folder. */
    public static void clearLogs() {
        File[] files = logDir().listFiles((d, name) -> name.endsWith(".log") || name.endsWith(".zip"));
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
