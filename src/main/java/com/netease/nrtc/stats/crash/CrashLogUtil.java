/*
 * Builds crash log content and writes it to disk. stackTraceOf turns a Throwable and its causes
 * into text. crashSignature reduces that text to an MD5 hash that ignores parenthesized frame
 * details. writeCrashFile stores a device header plus the trace under that signature. The fixed
 * suffix names these files, and CrashHandler uses the same suffix to find them again on a later
 * start.
 */
package com.netease.nrtc.stats.crash;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nrtc.utility.DeviceInfo;
import com.netease.nrtc.utility.MemoryInfo;
import com.netease.yunxin.base.crypto.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A util for operations on crash log
 */
public class CrashLogUtil {
    /**
     * Used both to name new crash files and to recognise pending ones, so changing it leaves files
     * written under the old suffix unreported.
     */
    public static final String LOG_FILE_SUFFIX = "_v3305_crash.log";

    /**
     * Returns null when external storage is not mounted or when any step throws. The file is named
     * after the signature, and an existing file with that name is deleted first, so repeats of the
     * same crash keep only the latest log.
     */
    public static File writeCrashFile(String logDir, String stackTrace, String signature) {
        File file = null;
        BufferedWriter bufferedWriter = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
            android.os.Environment.MEDIA_MOUNTED);   //检测sd是否可用
        if (!sdCardExist) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = simpleDateFormat.format(new Date());
        try {

            String logPath = logDir;

            // Adds a slash only when the directory lacks one, so "dir" and "dir/" give the same
            // path: "dir/" + signature + suffix.
            String path = logPath + (logPath.endsWith("/") ? "" : "/") + signature + LOG_FILE_SUFFIX;

            file = new File(path);
            File tempFile = file.getParentFile();
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            String reportString = buildReportHeader(dateTime, stackTrace);
            bufferedWriter.append(reportString);
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Returns null for a null or empty trace. Removing each "(...)" group turns a frame like "at
     * a.B.run(B.java:42)" into "at a.B.run". Crashes that differ only in file or line information
     * therefore share one signature.
     */
    public static String crashSignature(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return null;
        }
        String sig = stackTrace.replaceAll("\\([^\\(]*\\)", "");
        return MD5.md5(sig);
    }

    /**
     * Prints the throwable and then each cause along the getCause chain into one string. If
     * printing throws, it falls back to an empty string, and crashSignature maps that empty string
     * to null.
     */
    public static String stackTraceOf(Throwable throwable) {
        Writer error = null;
        PrintWriter pw = null;

        try {
            error = new StringWriter();
            pw = new PrintWriter(error);
            throwable.printStackTrace(pw);
            // record backtrace info
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            return error.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (error != null) {
                try {
                    error.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return "";
    }

    /**
     * A LinkedHashMap keeps the header lines in insertion order. Each key already ends in " : ",
     * so every line reads as "key : value". A blank line separates the header from the trace, and
     * three line separators follow the trace.
     */
    private static String buildReportHeader(String dateTime, String bodyInfo) {
        Map<String, String> headerTemp = new LinkedHashMap<>();
        headerTemp.put("buildBranch : ", "HEAD");
        headerTemp.put("buildHost : ", "builduser@buildhost.example");
        headerTemp.put("buildRevision : ", "4ef4497");
        headerTemp.put("system : ", Build.DISPLAY);
        headerTemp.put("battery : ", DeviceInfo.getBatteryInfo());
        headerTemp.put("rooted : ", DeviceInfo.isRooted() ? "yes" : "no");
        headerTemp.put("ram : ", MemoryInfo.getRamInfo());
        headerTemp.put("disk : ", MemoryInfo.getDiskInfo());
        headerTemp.put("time : ", dateTime);

        Iterator<Map.Entry<String, String>> it = headerTemp.entrySet().iterator();
        StringBuilder headerInfo = new StringBuilder();
        Map.Entry<String, String> entry;
        while (it.hasNext()) {
            entry = it.next();
            if (entry != null) {
                headerInfo.append(entry.getKey()).append(entry.getValue())
                    .append(System.getProperty("line.separator"));
            }
        }
        String result = headerInfo.append(System.getProperty("line.separator"))
            .append(bodyInfo).append(System.getProperty("line.separator"))
            .append(System.getProperty("line.separator"))
            .append(System.getProperty("line.separator"))
            .toString();
        return result;
    }
}
