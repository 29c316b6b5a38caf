package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMPerfectInfoActivity;

/**
 * Same action as PerfectInfoNextClickConsumer: asks again for storage permission, ignoring the event
 * value.
 */
public final class PerfectInfoRetryListener implements io.reactivex.functions.Consumer {
    public final CCMPerfectInfoActivity activity;

    public PerfectInfoRetryListener(CCMPerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CCMPerfectInfoActivity activity = this.activity;
        activity.requestStoragePermission();
    }
}
