/*
 * Shows or hides every registered privacy-alert view in response to auth-page actions, but only
 * when AuthManager has a privacyCallback. Views are held through WeakReferences in
 * PrivacyAlertViews.viewRefs. The phase read at the end happens whether or not a callback exists.
 */
package auth.core;

import android.view.View;

import app.ui.login.listener.NoopListener;
import app.ui.login.listener.PrivacyAlertViews;
import auth.SdkState;
import auth.callback.PrivacyCallback;
import auth.callback.PrivacyViewCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class PrivacyViewListener implements PrivacyViewCallback {
    public final AuthManager authManager;

    public PrivacyViewListener(AuthManager authManager) {
        this.authManager = authManager;
    }

    public void updatePrivacyViews(int onAction, int visible, String vendor) {
        PrivacyCallback privacyCallback = this.authManager.privacyCallback;
        if (privacyCallback != null) {
            // privacyCallback must be a NoopListener; any other implementation makes this cast
            // throw ClassCastException.
            final NoopListener listener = (NoopListener) privacyCallback;
            PrivacyAlertViews holder = PrivacyAlertViews.INSTANCE;
            // Action 2 with visible 1 hides all views. Action 3 hides them for visible 1 and shows
            // them for visible 0. Every other combination leaves them unchanged.
            if (onAction != 2) {
                if (onAction == 3) {
                    if (visible != 0) {
                        if (visible == 1) {
                            Iterator iterator = PrivacyAlertViews.viewRefs.iterator();
                            while (iterator.hasNext()) {
                                View view = (View) ((WeakReference) iterator.next()).get();
                                // A null from get means the view was garbage collected. It is
                                // skipped but stays in viewRefs.
                                if (view == null) {
                                    continue;
                                }
                                kotlin.jvm.internal.Intrinsics.stringPlus("OneKeyLoginPrivacyAlertManager show ", 8);
                                view.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Iterator iterator = PrivacyAlertViews.viewRefs.iterator();
                        while (iterator.hasNext()) {
                            View view = (View) ((WeakReference) iterator.next()).get();
                            if (view == null) {
                                continue;
                            }
                            kotlin.jvm.internal.Intrinsics.stringPlus("OneKeyLoginPrivacyAlertManager show ", 0);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (visible == 1) {
                Iterator iterator = PrivacyAlertViews.viewRefs.iterator();
                while (iterator.hasNext()) {
                    View view = (View) ((WeakReference) iterator.next()).get();
                    if (view == null) {
                        continue;
                    }
                    kotlin.jvm.internal.Intrinsics.stringPlus("OneKeyLoginPrivacyAlertManager show ", 8);
                    view.setVisibility(View.GONE);
                }
            }
        }
        int phase = SdkState.sdkPhase;
    }
}
