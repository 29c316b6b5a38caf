/*
 * Click handler that dismisses the recharge dialog held by the given BelmeZoMessageObserver. The
 * field is read at click time, so it must be set by then.
 */
package app.dating.ui2;

import android.view.View;

import com.melvania.velrerex.biz.dratatec.BelmeZoMessageObserver;

public final class DismissListener implements View.OnClickListener {
    public final BelmeZoMessageObserver observer;

    public DismissListener(BelmeZoMessageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        observer.rechargeDialog.dismiss();
    }
}
