/*
 * RxJava consumer that moves the user to video verification. If the dialog's activity is one of
 * the two listed activity types, it is finished. The dialog is then dismissed and the router
 * starts the videoVerify page from that same activity. Tracking data is reported only when the
 * dialog has it.
 */
package app.ui.dialog;

import android.app.Activity;

import app.core.async.Analytics;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.rn.HybridRouterModule;

import io.reactivex.functions.Consumer;

public final class VideoVerifyHandler implements Consumer {
    public final UnverifyDialog dialog;

    public VideoVerifyHandler(UnverifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object o) {
        UnverifyDialog dialog = this.dialog;
        Activity activity = dialog.activity;
        // Activities of other types stay open, and a null activity skips the finish.
        if (activity != null && (activity instanceof BaseTrtcBelmeZoActivity || activity instanceof BelmeZoActivity)) {
            activity.finish();
        }
        dialog.dismiss();
        HybridRouterModule.startActivity(dialog.activity, "videoVerify", null, false);
        // Reports the click with the tracking data the dialog was given, if any.
        if (dialog.params != null) {
            Analytics.getInstance().trackEvent(dialog.params);
        }
    }
}
