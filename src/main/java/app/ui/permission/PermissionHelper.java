/*
 * Runs runtime-permission requests on the main thread. It checks which permissions are missing and
 * reports success at once when none are. Otherwise it hands the missing list to the topmost live
 * BaseActivity, wrapped in a PermissionResultAdapter that later calls checkRationaleOrFail. That
 * method either shows the rationale dialog from PermissionSettings or reports failure. A separate
 * flow handles the install-unknown-apps permission by watching for the requesting activity to
 * resume after the settings page.
 */
package app.ui.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.res.ids.ActivityLifecycleAdapter;
import app.res.ids.ActivityStack;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

/**
 * 权限申请封装
 */
public class PermissionHelper {
    /**
     * Shared handler on the main looper; requests posted through it run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 申请权限，非主线程调用时切换到主线程执行
     */
    public static void requestPermissions(final PermissionCallbacks callback, final String... permissions) {
        // Posting from a background thread means the request, and every callback, runs after this
        // method has returned.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    doRequestPermissions(callback, permissions);
                }
            });

        } else {
            doRequestPermissions(callback, permissions);
        }
    }

    /**
     * The same as requestPermissions; many screens call it by this name.
     */
    public static void request(PermissionCallbacks callback, String... permissions) {
        requestPermissions(callback, permissions);
    }

    /**
     * Null or empty permissions return without calling the callback at all, not even onCompleted.
     */
    public static void doRequestPermissions(PermissionCallbacks callback, String... permissions) {
        if (permissions != null) {
            if (permissions.length == 0) {
                return;
            }
        } else {
            return;
        }

        List missingPermissions = new ArrayList();

        for (String permission : permissions) {
            // && binds tighter than ||. A permission is missing when it is not granted, or when it
            // is WRITE_EXTERNAL_STORAGE on Android 11+ and the app lacks all-files access.
            if (androidx.core.content.ContextCompat.checkSelfPermission(ContextApplication.appContext, permission) != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && !Environment.isExternalStorageManager()) {
                missingPermissions.add(permission);
            }
        }

        CommonParams.join(missingPermissions, ", ");
        // Nothing missing: onSuccess then onCompleted run synchronously, and a null callback is
        // skipped.
        if (missingPermissions.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
                callback.onCompleted();
            }

        } else {
            ActivityStack activityStack = ActivityStack.getInstance();
            // With no activity to host the request, the null context makes checkRationaleOrFail
            // report failure.
            if (activityStack.getActivityStack().isEmpty()) {
                checkRationaleOrFail(null, callback, null);
            } else {
                BaseActivity lastBaseActivity = null;
                Stack appCompatActivityStack = activityStack.getActivityStack();
                int i = appCompatActivityStack.size();

                // 从栈顶向下查找第一个未结束的BaseActivity
                while (--i >= 0) {
                    // The cast requires every entry of the activity stack to be an
                    // AppCompatActivity.
                    AppCompatActivity tmp = (AppCompatActivity) appCompatActivityStack.get(i);
                    StringBuildHelper.newBuilderWithString("check appCompatActivity: ").append(tmp.getClass().getSimpleName()).append(" ").append(tmp).toString();

                    if (!tmp.isFinishing()) {
                        if (!(tmp instanceof BaseActivity)) {
                            tmp.getClass().getSimpleName();
                        } else {
                            lastBaseActivity = (BaseActivity) tmp;
                            break;
                        }
                    }
                }

                // Only finishing or non-BaseActivity screens remain, so the request fails.
                if (lastBaseActivity == null) {
                    checkRationaleOrFail(null, callback, null);
                } else {
                    // Only the missing permissions are requested; the adapter turns the activity's
                    // raw results back into callback calls.
                    lastBaseActivity.requestPermission(new PermissionResultAdapter(callback), missingPermissions);
                }
            }
        }

    }

    /**
     * The rationale is shown only with a context, a non-empty list and a callback that extends
     * PermissionCallback. On that path no callback is called here; the rationale dialog's
     * listeners report the outcome later.
     */
    public static void checkRationaleOrFail(Context context, PermissionCallbacks callback, List<String> permissions) {
        boolean showRationale = context != null && permissions != null && !permissions.isEmpty() && callback instanceof PermissionCallback;
        if (showRationale) {
            PermissionSettings.showPermissionRationale(context, permissions, callback);
        } else if (callback != null) {
            callback.onFailed();
            callback.onCompleted();
        }

    }

    /**
     * 申请"安装未知应用"权限: 低于 8.0 或已允许时直接 onSuccess; 否则打开本应用的设置页, 用户回到该页面时
     * 再检查一次, 允许则 onSuccess, 否则 onFailed。两种结果之后都有 onCompleted。
     */
    public static void requestInstallPermission(final BaseActivity activity, final PermissionCallbacks callback) {
        // A null activity returns silently and the callback is never called.
        if (activity == null) {
            return;
        }
        // Before Android 8.0 there is no per-app install permission, so the request succeeds at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls()) {
            if (callback != null) {
                callback.onSuccess();
                callback.onCompleted();
            }
            return;
        }
        // The application is kept so the watcher can unregister itself from any lifecycle event.
        final Application application = activity.getApplication();
        // The answer is read when the requesting screen is resumed after the settings page.
        final Application.ActivityLifecycleCallbacks returnWatcher = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity resumed) {
                // Resumes of other activities are ignored; only the requesting screen's return is
                // checked.
                if (resumed != activity) {
                    return;
                }
                // Unregistering first ensures the result is reported once, even if the activity
                // resumes again.
                application.unregisterActivityLifecycleCallbacks(this);
                if (callback != null) {
                    if (activity.getPackageManager().canRequestPackageInstalls()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed();
                    }
                    callback.onCompleted();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // If the requesting activity is destroyed before it resumes, the watcher is
                // removed and the callback is never called.
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }
        };
        // Registering before startActivity ensures the resume after the settings page cannot be
        // missed.
        application.registerActivityLifecycleCallbacks(returnWatcher);
        try {
            // The package URI opens the settings entry for this app only.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            // No settings page to open: the request fails at once.
            application.unregisterActivityLifecycleCallbacks(returnWatcher);
            if (callback != null) {
                callback.onFailed();
                callback.onCompleted();
            }
        }
    }
}
