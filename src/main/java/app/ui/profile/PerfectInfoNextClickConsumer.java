/*
 * RxJava consumer kept with one CCMPerfectInfoActivity. Each emission, of any type, calls
 * requestStoragePermission, so repeated emissions ask again each time.
 */
package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

/**
 * Forwards the event to the activity's storage-permission request; the event value is ignored.
 */
public final class PerfectInfoNextClickConsumer implements io.reactivex.functions.Consumer {
    public final CCMPerfectInfoActivity activity;

    public PerfectInfoNextClickConsumer(CCMPerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CCMPerfectInfoActivity activity = this.activity;
        activity.requestStoragePermission();
    }
}
