/*
 * onCreate runs in every process of the app: it first publishes the instance through the static
 * fields, then decides from the process name whether this is the main process. It points
 * LoginManager at this context and the build's channel id, and finally starts SDKs according to
 * the process type and the stored agreement. Only the main process gets activity tracking,
 * analytics and services; the other processes initialise the IM client without waiting for the
 * agreement.
 */
package com.melvania.velrerex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.commonLib.ContextApplication;

import java.io.FileInputStream;
import java.util.List;

import app.login.LoginManager;
import app.res.ids.ActivityLifecycleTracker;
import app.res.ids.AppInitializer;

/**
 * The app's Application. It publishes itself through the static fields below, which the rest of
 * the code reads when it has no context at hand, tells the main process from the SDKs' own
 * processes, tracks the activity stack, and starts the SDKs (only once the user has accepted the
 * privacy agreement, which the start screen asks for on a first start).
 */
public class MainApplication extends ContextApplication {

    public static final String TAG = "MainApplication";

    /**
     * The running application. The fields below hold the same object; callers read whichever one
     * they were written against, so all of them are set together in onCreate.
     */
    public static MainApplication instance;
    public static MainApplication app;
    public static Context appContext;
    public static Context application;
    public static Context applicationContext;
    public static Context context;

    /**
     * True in the app's main process (the one named after the package). The IM, push and
     * media SDKs start their own processes; there only the IM client is initialised.
     */
    public static boolean APPLICATION_TYPE;

    @Override
    public void onCreate() {
        // ContextApplication.onCreate fills ContextApplication.appContext.
        super.onCreate();
        // These are all set before anything below runs, so code reached from the initialisers can
        // already read any of them.
        instance = this;
        app = this;
        appContext = this;
        application = this;
        applicationContext = this;
        context = this;

        // Must be known before AppInitializer is first touched: its initialiser reads it.
        APPLICATION_TYPE = getPackageName().equals(currentProcessName(this));

        if (APPLICATION_TYPE) {
            // Only the main process hosts the screens, so the activity stack is tracked only
            // there.
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }

        // Every login request reads LoginManager's context and the id of the store channel this
        // build was packaged for (the manifest's "channel" meta-data, a key of channelIds).
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.context = this;
        try {
            // Without a meta-data block, metaData is null and getString throws. The
            // RuntimeException branch catches that, and the channel stays as it was.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            loginManager.channel = LoginManager.channelIds.get(metaData.getString("channel"));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A missing package entry or meta-data is only logged; start-up goes on with the
            // channel unchanged.
            e.printStackTrace();
        }

        // AppInitializer reads the stored agreement flag when it is first used. Before the user
        // has agreed nothing is started here; CCMStartActivity shows the agreement and starts the
        // SDKs once it is accepted (AppInitializer.onUserAgreed / initWithActivity).
        if (!APPLICATION_TYPE || AppInitializer.userAgreed) {
            // The IM client has to be initialised in every process it runs in.
            AppInitializer.initSdk(this);
            if (APPLICATION_TYPE) {
                // Analytics and the app's services belong to the main process alone.
                AppInitializer.initAnalytics(this);
                AppInitializer.initServices();
            }
        }
    }

    /**
     * Name of the process this code runs in, or null when it cannot be found out.
     */
    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, the platform reports the process name directly.
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // On older versions, the current pid is looked up among the running processes; the
            // list or the service may be missing, and the file read below is the next fallback.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Fallback: the command line of this process holds its name, NUL-terminated.
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            // Names longer than 256 bytes are cut at the buffer's end.
            byte[] buf = new byte[256];
            int len = in.read(buf);
            // read returns -1 on an empty stream, and the name is then unknown.
            if (len <= 0) {
                return null;
            }
            int end = 0;
            // The name ends at the first NUL. Example: the bytes "com.x:push\0…" give
            // "com.x:push".
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end).trim();
        } catch (Exception e) {
            // A null result makes the getPackageName().equals(...) test false, so a process with
            // an unknown name is treated as a non-main process.
            return null;
        }
    }
}
