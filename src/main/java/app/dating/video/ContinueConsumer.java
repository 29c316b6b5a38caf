/*
 * Handles a continue event on the activity. It clears matchCancelling, passes the data to the
 * panel's onContinue, and only then hangs up the current call with doHangUp(2, false, false).
 */
package app.dating.video;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

/**
 * Consumer that hands the data to the panel and hangs up the current call.
 */
public final class ContinueConsumer implements io.reactivex.functions.Consumer {

    public final BelmeZoActivity activity;

    @Override
    public final void accept(Object o) {
        BelmeZoActivity belmeZoActivity = this.activity;
        BelmeZoData belmeZoData2 = (BelmeZoData) o;
        belmeZoActivity.matchCancelling = false;
        belmeZoActivity.panelFragment.onContinue(belmeZoData2);
        // The hang-up comes after the panel has received the data, so the panel sees the new data
        // before the call is torn down.
        belmeZoActivity.doHangUp(2, false, false);
    }

    public ContinueConsumer(BelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
