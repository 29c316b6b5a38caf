/*
 * Finds log files in one directory and zips them into a named archive inside that same directory.
 * packLogs is synchronized and reuses an archive that already exists under the requested name.
 * Otherwise it lists the directory and hands the paths to ZipUtils.
 */
package com.netease.nrtc.utility.b;

import android.text.TextUtils;

import com.netease.nrtc.utility.ZipUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class LogFileFinder {
    private String logDir;

    private List<String> listLogFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }

        LinkedList<String> files = new LinkedList<>();
        File dir = new File(dirPath);
        File[] dirFiles = dir.listFiles();
        if (dirFiles.length > 0) {
            for (File dirFile : dirFiles) {
                if (dirFile.isDirectory()) {
                    continue;
                }
                // Matches ".log" anywhere in the name, so app.log.1 qualifies; subdirectories are
                // skipped and not searched.
                if (dirFile.getName().contains(".log")) {
                    files.add(dirFile.getAbsolutePath());
                }
            }
        }
        return files;
    }

    public synchronized String packLogs(String rawName) throws Exception {
        if (TextUtils.isEmpty(logDir)) {
            return null;
        }

        File outFile = new File(logDir, rawName);
        // An existing archive is returned as is, so repeated requests with the same name reuse it
        // without packing newer logs.
        if (outFile.exists()) {
            return outFile.getAbsolutePath();
        }

        List<String> files = listLogFiles(logDir);
        zipFiles(files, outFile.getAbsolutePath());
        return outFile.getAbsolutePath();
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    private void zipFiles(List<String> inFiles, String outPath) throws Exception {
        File out = new File(outPath);
        if (out.exists()) {
            out.delete();
        }
        ZipUtils.zip(inFiles, outPath);
    }

    public String getLogDir() {
        return logDir;
    }
}
