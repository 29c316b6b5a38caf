/*
 * Installs a process-wide uncaught-exception handler that records crashes whose stack trace
 * mentions the SDK package. The first install captures the previous default handler, registers
 * itself in its place and picks a crash directory. It then reports crash files left there by
 * earlier runs as one event. On a crash it writes and reports a new crash log and then forwards
 * the exception to the previous handler. install and uninstall are reference-counted, so only the
 * last uninstall restores the previous handler.
 */
package com.netease.nrtc.stats.crash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nrtc.EventCenter;
import com.netease.yunxin.base.trace.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG      = "CrashHandler";
    private static CrashHandler instance = null;
    /**
     * Number of install calls not yet matched by an uninstall.
     */
    private static int refCount          = 0;
    private String packagePrefix;
    private String appKey;
    private String crashDir;
    private Context context;
    /**
     * Handler that was the default before this one; crashes are passed on to it, and uninstall
     * puts it back.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        Trace.i(TAG, "CrashHandler create");
        packagePrefix = "com.netease.nrtc";

        // This must be read before the set call below; otherwise it would capture this handler and
        // forward crashes to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    // reference-counted: only the first call installs the handler
    public static synchronized void install(Context context, String appKey) {
        refCount++;
        if (instance != null) {
            return;
        }
        // The constructor registers the handler before setup runs, so a crash during setup already
        // reaches uncaughtException.
        instance = new CrashHandler();
        instance.setup(context, appKey);
    }

    private void setup(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;

        this.crashDir = getCrashDir();

        reportPendingCrashes();
    }

    /**
     * Prefers the app-specific external directory "nrtc_crash". It falls back to the private
     * internal directory of the same name when external storage is unavailable or
     * WRITE_EXTERNAL_STORAGE is denied.
     */
    private String getCrashDir() {
        File dir = context.getExternalFilesDir("nrtc_crash");
        if (dir == null || PackageManager.PERMISSION_DENIED == context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName())) {
            dir = context.getDir("nrtc_crash", Context.MODE_PRIVATE);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Collects every plain file whose name contains the crash-log suffix. The text before the last
     * occurrence of the suffix is used as that file's signature, so "abc_v3305_crash.log" yields
     * "abc". It returns early when appKey or the directory is empty, or when nothing matches.
     */
    private void reportPendingCrashes() {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(crashDir)) {
            return;
        }

        File dir = new File(crashDir);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        List<String> crashFiles = new ArrayList<>();
        for (File f : files) {
            if (!f.isDirectory()) {
                String name = f.getName();
                String feature = CrashLogUtil.LOG_FILE_SUFFIX;
                if (name.contains(feature)) {
                    crashFiles.add(f.getAbsolutePath());
                }
            }
        }

        if (crashFiles.isEmpty()) {
            return;
        }
        List<String> sigs = new ArrayList<>(crashFiles.size());
        List<String> paths = new ArrayList<>(crashFiles.size());

        for (String pathName : crashFiles) {
            File file = new File(pathName);
            String filePath = file.getAbsolutePath();
            String fileName = file.getName();
            if (!TextUtils.isEmpty(fileName)) {
                int index = fileName.lastIndexOf(CrashLogUtil.LOG_FILE_SUFFIX);
                if (index < 0) {
                    continue;
                }
                paths.add(filePath);
                String sig = fileName.substring(0, index);
                sigs.add(sig);
            }
        }
        // All pending files go into one event, with signatures and paths kept in matching order.
        CrashLogEvent event = CrashLogEvent.fromLists(appKey, crashDir, sigs, paths);
        EventCenter.report(event);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (Log.getStackTraceString(ex).contains(packagePrefix)) {
                CrashLogEvent event = CrashLogEvent.fromThrowable(appKey, crashDir, ex);
                EventCenter.report(event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Trace.e(TAG, "exception : " + Log.getStackTraceString(ex));
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
        Trace.e(TAG, "uncaught exception : " + Log.getStackTraceString(ex));
    }

    /**
     * Each call cancels one install. For example, after two installs the first uninstall only
     * drops the count to 1, and the second restores the previous handler and clears the instance.
     * Resetting to 0 keeps the count from going negative after extra uninstalls.
     */
    public static synchronized void uninstall() {
        refCount--;
        if (refCount > 0) {
            return;
        }
        refCount = 0;

        if (instance == null) {
            return;
        }

        if (instance.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
        }
        instance = null;
        Trace.i(TAG, "CrashHandler dispose");
    }
}
