// Stand-in for AndPermission's overlay request (com.yanzhenjie.permission.overlay.BaseRequest): asks for the
// draw-over-other-apps permission. What counts is the device's real state (Settings.canDrawOverlays): granted
// means mGranted is called at once; otherwise the rationale is shown, execute() opens the system overlay page,
// and the state is read again when one of the app's activities resumes. Cancel ends the request ungranted.
package com.yanzhenjie.permission.overlay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage;
import com.yanzhenjie.permission.source.Source;

public class BaseRequest implements OverlayRequest, RequestExecutor {
    private static final int REQUEST_CODE = 0x0AB1;

    public final Source mSource;
    public Rationale mRationale;
    /** Called with null once the permission is granted, when it is an {@link Action}. */
    public Object mGranted;

    public BaseRequest(Source source) {
        this.mSource = source;
    }

    @Override
    public void start() {
        if (granted()) {
            callGranted();
        } else if (mRationale != null) {
            mRationale.showRationale(mSource.getContext(), null, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        Context context = mSource.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (!RuntimeSettingPage.hasActivity(context, intent)) {
            intent = RuntimeSettingPage.defaultApi(context);
        }
        final Application app = (Application) context.getApplicationContext();
        // The grant is checked again when any of the app's activities next resumes, not on the
        // settings page's result as AndPermission does through its bridge activity; if it is still
        // not granted, nothing is called.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                app.unregisterActivityLifecycleCallbacks(this);
                if (granted()) {
                    callGranted();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        mSource.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void cancel() {
        // The user declined: the request ends here without a grant, so mGranted is not called.
    }

    private boolean granted() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mSource.getContext());
    }

    @SuppressWarnings("unchecked")
    private void callGranted() {
        if (mGranted instanceof Action) {
            ((Action<Void>) mGranted).onAction(null);
        }
    }
}
